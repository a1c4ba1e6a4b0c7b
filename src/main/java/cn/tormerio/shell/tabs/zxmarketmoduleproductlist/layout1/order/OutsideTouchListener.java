/*
 * Touch interceptor for DropDownPopup that dismisses the popup on outside touches without
 * consuming any event.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.order;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements android.view.View.OnTouchListener {
    private OutsideTouchListener(DropDownPopup paramDropDownPopup) {
        super();
        this.popup = paramDropDownPopup;
    }

    /**
     * The byte argument is ignored; this constructor just forwards to the private one.
     */
    OutsideTouchListener(DropDownPopup paramDropDownPopup, byte paramByte) {
        this(paramDropDownPopup);
    }

    final DropDownPopup popup;

    public final boolean onTouch(View view, MotionEvent event) {
        // touch outside the popup closes it
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
            this.popup.dismiss();
        // Returning false leaves every event, including the outside one, to the popup's normal
        // handling.
        return false;
    }
}
