/*
 * List adapter for the photo categories: each row shows the category's item name and an arrow
 * image read from the bundled assets.
 */
package cn.tormerio.shell.tabs.sqphoto_z_info_tab_level2.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.BaseListAdapter;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.List;

/** 相册二级页面的分类adapter */

public final class CategoryListAdapter extends BaseListAdapter<CategoryVO> {

	public CategoryListAdapter(List<CategoryVO> objects, Context context) {
		super(objects, context);
	}
	

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; only a fresh row is inflated, and it is inflated
		// without a parent.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.adapter_tabs_sqphoto_z_info_tab_level2_layout1_categery_cell, null);
		}
		// Title and arrow are set on every bind, so a reused row never keeps the previous
		// category's text.
		CategoryVO vo = listObject.get(position);
		TextView title = (TextView) convertView.findViewById(R.id.textview_title);
		title.setText(vo.getItemName());
		// 加载箭头图片
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);
		// The arrow bitmap is requested from the loader's shared instance on each bind and wrapped
		// in a new drawable each time.
		Bitmap image = AssetBitmapLoader.getInstance().getBitmap(mContext, "assets/projectinfo/www/css/more_base_arrow_img.png");
		imageView.setBackgroundDrawable(new BitmapDrawable(image));
		return convertView;
	}
}
