/*
 * Binds AppsFragmentInfo entries to grid cells inflated from adapter_more_layout4, setting each
 * cell's title and an icon loaded from assets. It has no fixed drawables for particular sysTabName
 * values and no per-cell background. Every icon comes from the AppsDataInfo more-icons list at the
 * same position as the entry.
 */
package cn.tormerio.shell.more.layout4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.List;

public final class MoreLayout4Adapter extends AppsBaseAdapter<AppsFragmentInfo> {

	public MoreLayout4Adapter(Context context, int resource,int textViewResourceId, List<AppsFragmentInfo> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public MoreLayout4Adapter(Context context, int resource,int textViewResourceId, List<AppsFragmentInfo> objects,View view) {
		super(context, resource, textViewResourceId, objects,view);
	}

	public MoreLayout4Adapter(Context context, int textViewResourceId,List<AppsFragmentInfo> objects) {
		super(context, textViewResourceId, objects);
	}

	/**
	 * 注释：重写getView，加载自定义的布局 与方法，修改//图标切换方法
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	@SuppressWarnings("deprecation")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled view is given; on a reused view the title and icon are
		// overwritten below.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.adapter_more_layout4, null);
		}
		AppsFragmentInfo info = this.items.get(position);
		// Name
		TextView tv = (TextView) convertView.findViewById(R.id.tv_more_layout4);
		tv.setText(info.getTitle());
		ImageView imageView = (ImageView) convertView.findViewById(R.id.lv_more_layout4);
			// The icon list must follow the same order as items. A position past its end, or with
			// a null or empty inner list, gets no icon.
			if (position<AppsDataInfo.getInstance(context).getAllMoreIconsList().size()) {
				if ((AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position) != null)&& (AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position).size() > 0)) {

					// Only the first name is used, joined to the icon asset folder: "b.png" loads
					// assets/projectinfo/www/images/icon/b.png.
					String iconName = AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position).get(0);
					Log.i("gg", "AppsDataInfo.getInstance(context).getAllTabIconsList().get(position).size()**********"+ AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position).size());
					// get Png
					String iconPng = "assets/projectinfo/www/images/icon/"+iconName;
					Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(context, iconPng);
					imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
				}
			}

		return convertView;
	}

}
