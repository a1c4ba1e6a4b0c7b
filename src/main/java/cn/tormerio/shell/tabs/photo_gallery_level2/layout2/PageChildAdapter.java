/*
 * Binds a list of PageChild items to a single-text cell, showing each item's category as the
 * cell's title.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.nh.PageChild;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.List;

public final class PageChildAdapter extends AppsBaseAdapter<PageChild> {

	public PageChildAdapter(Context context, int itemId, List<PageChild> objects) {
		super(context, itemId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled cell already holds the inflated layout and is only relabelled. A new one is
		// inflated with no parent, so layout params from the list are not applied at inflate time.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			view = inflater.inflate(
					R.layout.adapter_tabs_photo_gallery_level2_layout2_cell_species, null);
		}
		// listObject comes from AppsBaseAdapter, and position is assumed to be within its size.
		PageChild child =  listObject.get(position);
		TextView textView = (TextView) view.findViewById(R.id.textview_title);
		textView.setText(child.getCategory());
		return view;
	}

}
