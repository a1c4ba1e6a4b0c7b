/*
 * Binds each AppsFragmentInfo entry to a grid cell inflated from adapter_more_layout3, setting its
 * title, an icon and a background picked by position. Three sysTabName values get bundled
 * drawables as icons. Every other entry loads its icon from assets, using the name at the same
 * position in the AppsDataInfo more-icons list.
 */
package cn.tormerio.shell.more.layout3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.List;

public final class MoreLayout3Adapter extends AppsBaseAdapter<AppsFragmentInfo> {

	public MoreLayout3Adapter(Context context, int resource,int textViewResourceId, List<AppsFragmentInfo> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public MoreLayout3Adapter(Context context, int resource,int textViewResourceId, List<AppsFragmentInfo> objects,View view) {
		super(context, resource, textViewResourceId, objects,view);
	}

	public MoreLayout3Adapter(Context context, int textViewResourceId,List<AppsFragmentInfo> objects) {
		super(context, textViewResourceId, objects);
	}

	/**
	 * 注释：重写getView，加载自定义的布局 与方法，修改//图标切换方法
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled view is passed in; a reused view has its title, icon and
		// background set again below.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.adapter_more_layout3, null);
		}
		AppsFragmentInfo info = this.items.get(position);
		// Name
		TextView tv = (TextView) convertView.findViewById(R.id.tv_more_layout3);
		tv.setText(info.getTitle());
		ImageView imageView = (ImageView) convertView.findViewById(R.id.lv_more_layout3);
		// 这儿图标如果选项中加了，这儿也需要判断
		if (info.getSysTabName().equals("SQCollect_Info_Tab")) {
			imageView.setBackgroundResource(R.drawable.image_collect);

		} else if (info.getSysTabName().equals("ZXMarketModuleCart")) {
			imageView.setBackgroundResource(R.drawable.image_shopingcar);
		}else if (info.getSysTabName().equals("SQScan_QRCode")) {
			imageView.setBackgroundResource(R.drawable.image_erwei);
		}else {
			// The icon list is indexed by the same position as items, so both lists must follow
			// the same order. A position past the end, or with a null or empty inner list, gets no
			// asset icon.
			if (position<AppsDataInfo.getInstance(context).getAllMoreIconsList().size()) {
				if ((AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position) != null)&& (AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position).size() > 0)) {

					// Only the first name is used: "a.png" loads
					// assets/projectinfo/www/images/icon/a.png.
					String iconName = AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position).get(0);
					// get Png
					String iconPng = "assets/projectinfo/www/images/icon/"+ iconName;
					Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(context, iconPng);
					imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
				}
			}

		}

		LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.lin_more_img_layout3);
		
		// get Png
		StringBuffer sb = new StringBuffer();
		int cuttentIndex;
		// 对imagebackground使用循环遍历
		cuttentIndex = (position % 12) + 1;
		sb.append("assets/projectinfo/www/css/more_layout3_icon_bg").append(cuttentIndex).append(".png");

		String iconPng = sb.toString();
		Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(context, iconPng);
		layout.setBackgroundDrawable(new BitmapDrawable(bitmap));

		return convertView;
	}

}
