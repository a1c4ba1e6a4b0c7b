/*
 * A gesture listener that lets mostly horizontal scrolls pass through and consumes all other
 * scrolls.
 */
package cn.tormerio.base.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 首页滚动监听
 */
final class HomePageScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

	HomePageScrollGestureListener(AppsHomePageListView listView) {
		this.view = listView;
	}

	//x轴Scroll距离大于y轴Scroll距离则不消耗event
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// For example, distanceX -12 and distanceY 5 return false. Equal distances count as
		// vertical and return true.
		if (Math.abs(distanceX) > Math.abs(distanceY)) {
			return false;
		} else {
			return true;
		}
	}

	final AppsHomePageListView view;
}
