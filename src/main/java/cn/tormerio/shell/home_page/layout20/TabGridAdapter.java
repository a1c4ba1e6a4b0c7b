/*
 * Builds one grid cell per tab. Each cell shows the tab title in black, the shared menu background
 * from AppsDataInfo, the tab's icon loaded from assets by position, and a fixed arrow image. A
 * recycled convertView is reused when Android supplies one, and its child views are looked up
 * again by id on every call.
 */
package cn.tormerio.shell.home_page.layout20;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.List;

// Tab 项的Adapter
public final class TabGridAdapter extends BaseAdapter {

	Context context;
	List<AppsFragmentInfo> tabInfos;

	public TabGridAdapter(Context context, List<AppsFragmentInfo> tabInfos) {
		this.context = context;
		this.tabInfos = tabInfos;
	}

	@Override
	public final int getCount() {
		return tabInfos.size();
	}

	@Override
	public final Object getItem(int position) {
		return tabInfos.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// 优化ListView
		if (convertView == null) {
			// A new cell is inflated only when no recycled view is given. A reused cell keeps its
			// old images wherever the steps below do not replace them.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_home_page_layout20_cell, null);
		}
		TextView name = (TextView) convertView
				.findViewById(R.id.homepage20_content);
		try {
			name.setTextColor(android.graphics.Color.BLACK);
		} catch (Exception e) {
		}

		RelativeLayout rl = (RelativeLayout) convertView
				.findViewById(R.id.homepage20_nar);
		Bitmap bitmap = AppsDataInfo.getInstance(context)
				.getHomepageMenuBackground();
		// Without a menu background bitmap, the cell keeps whatever background it already had.
		if (bitmap != null) {
			rl.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		ImageView icon = (ImageView) convertView
				.findViewById(R.id.homepage20_img);
		try {
			// Icons are matched to tabs by position: entry 0 of the list at the same position
			// names a file under the assets icon folder. If any step throws, for example because
			// the icon list is shorter, the icon is left unchanged.
			List<List<String>> listIcons = AppsDataInfo.getInstance(context)
					.getAllTabIconsListNoMore();
			List<String> entry = listIcons.get(position);
			String icon_gry = entry.get(0);
			Bitmap iconHomePageLayout6 = AssetBitmapLoader.getInstance()
					.getBitmap(
							context,
							"assets/projectinfo/www/images/icon/" + icon_gry);
			icon.setBackgroundDrawable(new BitmapDrawable(iconHomePageLayout6));
		} catch (Exception e) {
		}

		// The arrow image is loaded again on every getView call and is the same for every cell.
		Bitmap iconHomePageLayout6 = AssetBitmapLoader.getInstance().getBitmap(
				context, "assets/projectinfo/www/css/more_base_arrow_img.png");
		ImageView jian = (ImageView) convertView
				.findViewById(R.id.homepage20_jian);
		jian.setBackgroundDrawable(new BitmapDrawable(iconHomePageLayout6));
		// The title comes from tabInfos, the constructor's list, whose size also sets getCount.
		name.setText(tabInfos.get(position).getTitle());
		return convertView;
	}

}
