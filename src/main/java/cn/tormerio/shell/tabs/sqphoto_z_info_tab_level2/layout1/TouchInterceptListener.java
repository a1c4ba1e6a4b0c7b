/*
 * A touch listener set on a child view inside parentView. Until the gesture ends it stops the
 * parent intercepting touches, so the child keeps getting the events.
 */
package cn.tormerio.shell.tabs.sqphoto_z_info_tab_level2.layout1;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class TouchInterceptListener implements View.OnTouchListener {
    final SQPhoto_Z_Info_Tab_Level2Layout1ListViewAdapter adapter;
    final ViewGroup parentView;

    TouchInterceptListener(SQPhoto_Z_Info_Tab_Level2Layout1ListViewAdapter adapter, ViewGroup parentView) {
        this.adapter = adapter;
        this.parentView = parentView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Interception is allowed again on ACTION_UP only; returning false leaves the event for
        // the view's own handling.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            parentView.requestDisallowInterceptTouchEvent(false);
        } else {
            parentView.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
