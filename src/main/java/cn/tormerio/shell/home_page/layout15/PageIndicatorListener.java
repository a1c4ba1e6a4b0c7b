/*
 * Moves the fragment's page indicator to whichever ViewPager page is selected. Scroll progress and
 * scroll-state changes are ignored.
 */
package cn.tormerio.shell.home_page.layout15;

import android.support.v4.view.ViewPager;

/**
 * 监听ViewPager--子布局
 * 
 */
final class PageIndicatorListener implements ViewPager.OnPageChangeListener {

	final Home_PageLayout15Fragment fragment;

	PageIndicatorListener(Home_PageLayout15Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		this.fragment.mIndicateLinearlayou.setCurrentPage(position);
	}
}
