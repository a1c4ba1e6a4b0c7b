/*
 * Caches the views of a two-cell row (an image, a text and a container for each cell) in two named
 * sets of fields. The adapter argument is not kept.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.BaseListAdapter;
import cn.tormerio.base.views.AppsImageView;

final class Photo_Gallery_Level2_Layout1_ViewHolder {
	AppsImageView imageView, imageView2;
	TextView textView, textView2;
	RelativeLayout relative1, relative2;
	AppsImageView photo_gallery_level2_layout1_detail_image_view, photo_gallery_level2_layout1_detail_image_view1;
	TextView photo_gallery_level2_layout1_detailtextview, photo_gallery_level2_layout1_detailtextview1;
	RelativeLayout photo_gallery_level2_layout1_detail_relativelayout, photo_gallery_level2_layout1_detail_relativelayout2;

	Photo_Gallery_Level2_Layout1_ViewHolder(BaseListAdapter<?> adapter) {
	}
}
