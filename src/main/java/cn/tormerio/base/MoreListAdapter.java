/*
 * List adapter for the "more" entries: each row shows the title of its AppsFragmentInfo and, when
 * one is listed, an icon bitmap loaded through AssetBitmapLoader from the class path. Icons come
 * from AppsDataInfo's list of icon-name lists, matched to rows by position.
 */
package cn.tormerio.base;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.List;

public class MoreListAdapter extends AppsBaseAdapter<AppsFragmentInfo> {

	public MoreListAdapter(Context context, int resource, int textViewResourceId, List<AppsFragmentInfo> objects, View container) {
		super(context, resource, textViewResourceId, objects, container);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is inflated only when no recycled row is passed in.
			convertView = LayoutInflater.from(context).inflate(R.layout.apps_more_list_item, null);
		}
		((TextView) convertView.findViewById(R.id.apps_more_title)).setText(items.get(position).getTitle());
		List<List<String>> icons = AppsDataInfo.getInstance(context).getAllMoreIconsList();
		ImageView icon = (ImageView) convertView.findViewById(R.id.apps_more_icon);
		// The icon is set only when the position lies within the list and its entry holds at least
		// one name, and then the first name is used; e.g. entry 2 holding "b.png" and "c.png"
		// gives row 2 the path assets/projectinfo/www/images/icon/b.png.
		if (icons != null && position < icons.size() && icons.get(position) != null && icons.get(position).size() > 0) {
			icon.setBackgroundDrawable(new BitmapDrawable(AssetBitmapLoader.getInstance().getBitmap(context,
					"assets/projectinfo/www/images/icon/" + icons.get(position).get(0))));
		}
		return convertView;
	}
}
