/*
 * Pager adapter over a ready list of views: each page is the view at that index, given a click
 * listener for its position and attached full size to the pager, and destroying a page detaches
 * it. Returning POSITION_NONE for every page makes the pager rebuild all pages after setCount
 * swaps the list. Clicks go through PageClickListener, which gets this adapter and the position.
 */
package cn.tormerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class AppsShowPageAdapter extends PagerAdapter {
	private ArrayList<? extends View> imageViews;
	ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

	ImageClickListener listener;

	/**
	 * The context is not kept.
	 */
	public AppsShowPageAdapter(Context context, ArrayList<? extends View> imageViews) {
		this.imageViews = imageViews;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return imageViews == null ? 0 : imageViews.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = imageViews.get(position);
		// A fresh listener each time binds the position this view is shown at now.
		view.setOnClickListener(new PageClickListener(this, position));
		// A view may have only one parent, so it is detached from any earlier parent first; adding
		// a view that still has a parent throws IllegalStateException.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		((ViewPager) container).addView(view, layoutParams);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are the views themselves, so identity comparison matches them.
		return view == object;
	}

	/**
	 * Both setters replace the same single listener.
	 */
	public void setAppsShowImageViewListener(ImageClickListener listener) {
		this.listener = listener;
	}

	public void setAppsImageViewListener(ImageClickListener listener) {
		this.listener = listener;
	}

	public void setCount(ArrayList<? extends View> imageViews) {
		this.imageViews = imageViews;
		this.notifyDataSetChanged();
	}
}
