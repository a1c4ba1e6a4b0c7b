/*
 * Builds the rows of a category list: each row shows the category's item name and a right-arrow
 * image loaded from the app assets.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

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

public final class CategoryAdapter extends BaseListAdapter<CategoryVO> {

	public CategoryAdapter(List<CategoryVO> categoryVOList, Context context) {
		super(categoryVOList, context);
	}

	@Override
	public final View getView(int position, View convert, ViewGroup group) {
		if (convert == null) {
			// A recycled row is reused as is; a new one is inflated with no parent, so the
			// layout's root parameters are not applied.
			convert = LayoutInflater.from(mContext).inflate(R.layout.adapter_tabs_sqphoto_h_info_tab_level2_layout1_categery_cell, null);
		}
		final CategoryVO categoryVO = listObject.get(position);
		TextView title = (TextView) convert.findViewById(R.id.textview_title);
		title.setText(categoryVO.getItemName());
		final ImageView more = (ImageView) convert.findViewById(R.id.imageView1);
		// The arrow is fetched from the shared loader on every call and wrapped in a new drawable
		// each time.
		Bitmap rightArrow = AssetBitmapLoader.getInstance().getBitmap(mContext,"assets/projectinfo/www/css/more_base_arrow_img.png");
		more.setBackgroundDrawable(new BitmapDrawable(rightArrow));
		return convert;
	}
}
