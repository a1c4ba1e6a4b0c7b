/*
 * Adapts a list of city entities for a list view, showing each city's name in an inflated row.
 * Each position gets its own row view, built once and kept in a position-keyed map, so the
 * recycled view the list passes in is ignored. setCount swaps the backing list and release empties
 * it, each followed by a refresh of the list.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.nh.AppsDocCityENtity;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市列表
 * 
 */
public final class CityListAdapter extends AppsBaseAdapter<AppsDocCityENtity> {

	/**
	 * Maps a position to the row built for it; nothing in this class removes entries, and keys
	 * stay by position even after setCount swaps the list.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	public CityListAdapter(List<AppsDocCityENtity> list, Context context) {
		super(list, context);

	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public AppsDocCityENtity getItem(int index) {
		return dataList.get(index);
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		View itemview;
		// 按位置缓存每一项的视图
		CityViewHolder cityViewHolder = null;
		// On a cache hit the holder is read back from the row's tag, so the tag must be set when
		// the row is built.
		if (viewCache.get(index) == null) {
			cityViewHolder = new CityViewHolder(this);

			itemview = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_sqabout_merchant_layout1_city, null);
			cityViewHolder.title = (TextView) itemview.findViewById(R.id.city_textview_title);
			cityViewHolder.selectImage = (ImageView) itemview.findViewById(R.id.city_selectimage);
			viewCache.put(index, itemview);
			itemview.setTag(cityViewHolder);
		} else {
			itemview = viewCache.get(index);
			cityViewHolder = (CityViewHolder) itemview.getTag();
		}

		// Only the title is filled per call; the select image is looked up but left as inflated.
		cityViewHolder.title.setText(dataList.get(index).getCityName());
		return itemview;
	}

	@Override
	public void release() {
		super.release();
		// The list is emptied and the view notified before the field is dropped, so the list sees
		// zero items first.
		if (dataList != null) {
			dataList.clear();
			notifyDataSetChanged();
			dataList = null;
		}
		context = null;
	}

	@Override
	public void setCount(ArrayList<AppsDocCityENtity> list) {
		// The given list itself becomes the backing list; later changes to it show up here.
		this.dataList = list;
		notifyDataSetChanged();
	}

}
