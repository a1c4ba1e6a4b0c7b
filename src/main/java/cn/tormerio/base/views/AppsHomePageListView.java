/*
 * ListView that intercepts a touch only when its normal logic and a gesture detector both agree.
 * The non-short-circuit & always feeds the detector every event, so it tracks each gesture from
 * its down event.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

public class AppsHomePageListView extends ListView {
	private GestureDetector detector;

	public AppsHomePageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new HomePageScrollGestureListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev) & detector.onTouchEvent(ev);
	}
}
