package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.order;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements android.view.View.OnTouchListener {
    private OutsideTouchListener(DropDownPopup paramDropDownPopup) {
        super();
        this.popup = paramDropDownPopup;
    }

    OutsideTouchListener(DropDownPopup paramDropDownPopup, byte paramByte) {
        this(paramDropDownPopup);
    }

    final DropDownPopup popup;

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        // 4 = MotionEvent.ACTION_OUTSIDE: touch outside the popup closes it
        if (paramMotionEvent.getAction() == 4)
            this.popup.dismiss();
        return false;
    }
}
