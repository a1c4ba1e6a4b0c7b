/*
 * ScrollView with its fading edges turned off by each of its three constructors. Each constructor
 * also attaches a gesture detector built around a ScrollGestureListener for this view. The view
 * intercepts a touch only when the normal ScrollView logic would intercept it and the detector
 * also reports the event as handled.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class AppsScrollView extends ScrollView {
    /**
     * Created in every constructor, so it is never null when onInterceptTouchEvent runs.
     */
    private GestureDetector gestureDetector;

    public AppsScrollView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(new ScrollGestureListener(
                AppsScrollView.this));
        setFadingEdgeLength(0);
    }

    public AppsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(new ScrollGestureListener(
                AppsScrollView.this));
        setFadingEdgeLength(0);
    }

    public AppsScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(new ScrollGestureListener(
                AppsScrollView.this));
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits: the detector sees an event only after super has already chosen to
        // intercept it, so gestures that never reach that point are not seen by the detector at
        // all.
        return super.onInterceptTouchEvent(ev)
                && gestureDetector.onTouchEvent(ev);
    }
}
