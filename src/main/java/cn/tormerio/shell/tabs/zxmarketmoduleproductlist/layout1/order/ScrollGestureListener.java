/*
 * Gesture callback that reports whether a scroll is at least as vertical as it is horizontal.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.order;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AppsScrollView scrollView;

    ScrollGestureListener(AppsScrollView scrollview) {
        super();
        scrollView = scrollview;
    }

    @Override
    public final boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
        // True when the vertical distance is at least the horizontal one: distances 10 and 30 give
        // true, 30 and 10 give false, equal values give true.
        return !(Math.abs(paramFloat1) > Math.abs(paramFloat2));
    }
}
