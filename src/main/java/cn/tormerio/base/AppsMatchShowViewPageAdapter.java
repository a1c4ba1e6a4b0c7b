/*
 * Pages over a list of prebuilt image views and hands each image click, with the view's tag, to a
 * listener. Each page object is the view itself, so isViewFromObject compares identity and
 * destroyItem removes that same view.
 */
package cn.tormerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsMatchImageView;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;

public class AppsMatchShowViewPageAdapter extends PagerAdapter {
	private ArrayList<AppsMatchImageView> matchImageViews;
	private Context context;
	ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

	AppsMatchShowViewPageAdapterListener listener;

	public AppsMatchShowViewPageAdapter(Context context,
			ArrayList<AppsMatchImageView> matchImageViews) {
		this.matchImageViews = matchImageViews;
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(matchImageViews.get(position));
	}

	@Override
	public int getCount() {
		return matchImageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		AppsImageView iv = (AppsImageView) matchImageViews.get(position)
				.findViewById(R.id.apps_match_image_view);
		// A new click listener carrying the position is attached each time the page is
		// instantiated.
		iv.setOnClickListener(new MatchImageClickListener(this, position));
		((ViewPager) container).addView(matchImageViews.get(position),
				layoutParams);
		return matchImageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void onClick(View v) {
		// The clicked view's tag must be an Integer, or the cast throws.
		int tag = (Integer) v.getTag();
		if (listener != null) {
			listener.didMatchClick(v, tag);
		}
	}

	/**
	 * 释放资源
	 */
	public void release() {
		// Clearing the list and notifying before dropping it lets the pager remove its pages;
		// after this, setCount must supply a new list before the pager counts again.
		if (matchImageViews != null) {
			matchImageViews.clear();
			notifyDataSetChanged();
			matchImageViews = null;
		}
		context = null;
	}

	public void setAppsMatchShowViewPageAdapterListener(
			AppsMatchShowViewPageAdapterListener listener) {
		this.listener = listener;
	}

	public void setCount(ArrayList<AppsMatchImageView> matchImageViews) {
		// Keeps the caller's list rather than a copy, so later changes to that list need another
		// notify.
		this.matchImageViews = matchImageViews;
		this.notifyDataSetChanged();
	}
}
