/*
 * Base list adapter that keeps one data list under four public names and one context under two, so
 * subclasses may read any alias; only getView is left to subclasses. Size and item lookups go
 * through items, while release and setCount reassign every alias together.
 */
package cn.tormerio.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AppsBaseAdapter<T> extends BaseAdapter {
	public Context context;
	public Context mContext;
	public List<T> items;
	public List<T> list;
	public List<T> dataList;
	public List<T> listObject;
	public View container;

	public AppsBaseAdapter(List<T> data, Context context) {
		this.context = this.mContext = context;
		// All four names point at the same list object, so a change made through one is seen
		// through all.
		this.items = this.list = this.dataList = this.listObject = data;
	}

	/**
	 * resource and textViewResourceId are accepted but not kept.
	 */
	public AppsBaseAdapter(Context context, int resource, int textViewResourceId, List<T> objects, View container) {
		this(objects, context);
		this.container = container;
	}

	public AppsBaseAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
		this(objects, context);
	}

	public AppsBaseAdapter(Context context, int textViewResourceId, List<T> objects) {
		this(objects, context);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Clears the shared list itself, so any other holder of that list also sees it empty;
	 * afterwards every reference is null and the adapter must not be used again.
	 */
	public void release() {
		if (items != null) {
			items.clear();
			notifyDataSetChanged();
		}
		items = list = dataList = listObject = null;
		context = mContext = null;
	}

	/**
	 * Only the references change; the old list is left as it was.
	 */
	public void setCount(ArrayList<T> data) {
		this.items = this.list = this.dataList = this.listObject = data;
		notifyDataSetChanged();
	}
}
