/*
 * Binds each gallery row to two side-by-side cells: the left shows the first entry of the row
 * item's child list and the right shows the second. getView reuses inflated cells through a view
 * holder kept in each view's tag. It fills in the category text and loads a resized category
 * picture into each cell, using one cache map shared by all rows. It then attaches new click
 * listeners that carry the row position; these reach back into this adapter's list and its
 * fragment to open the detail screen. release empties and drops the list and the context.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.BaseListAdapter;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.nh.PageChildList;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class PhotoGalleryAdapter extends BaseListAdapter<PageChildList> {
	/**
	 * Both cells of every row pass this same map to startLoadImage.
	 */
	HashMap<String, Object> imageCache = new HashMap<String, Object>();
	/**
	 * The owning list screen; the click listeners set its pageChild and push the detail fragment
	 * through it.
	 */
	final Photo_Gallery_Level2Layout1Fragment fragment;

	public PhotoGalleryAdapter(Photo_Gallery_Level2Layout1Fragment fragment, ArrayList<PageChildList> newsArray,
			Context mcontext) {
		super(newsArray, mcontext);
		this.fragment = fragment;
	}

	// 界面缓存刷新
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Photo_Gallery_Level2_Layout1_ViewHolder viewHolder;
		// On a view's first use, inflate the cell and keep its looked-up children in a holder
		// stored as the tag, so recycled views skip findViewById.
		if (convertView == null) {
			viewHolder = new Photo_Gallery_Level2_Layout1_ViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.adapter_tabs_photo_gallery_level2_layout1_cell, null);
			viewHolder.imageView = (AppsImageView) convertView
					.findViewById(R.id.show_photo_gallery_level2_layout1_image_view);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.photo_gallery_level2_layout1_text_view);
			viewHolder.imageView2 = (AppsImageView) convertView
					.findViewById(R.id.show_photo_gallery_level2_layout1_image2_view);
			viewHolder.textView2 = (TextView) convertView.findViewById(R.id.photo_gallery_level2_layout1_text2_view);
			viewHolder.relative1 = (RelativeLayout) convertView.findViewById(R.id.photo_gallery_level2_layout1_relative1);
			viewHolder.relative2 = (RelativeLayout) convertView.findViewById(R.id.photo_gallery_level2_layout1_relative2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Photo_Gallery_Level2_Layout1_ViewHolder) convertView.getTag();
		}
		// With a null list or a position past its end, the holder's views keep whatever the last
		// bind left, but click listeners are still attached below.
		if (listObject != null && position < listObject.size()) {
			// 第一个相册获取文本图片
			if (listObject.get(position).getPageChildList() == null
					|| listObject.get(position).getPageChildList().size() <= 0
					|| listObject.get(position).getPageChildList().get(0) == null) {
				// INVISIBLE rather than GONE keeps the cell's space in the row layout.
				viewHolder.relative1.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.relative1.setVisibility(View.VISIBLE);
				viewHolder.textView.setText(listObject.get(position).getPageChildList().get(0).getCategory());

				if (!TextUtils.isEmpty(listObject.get(position).getPageChildList().get(0).getCategoryPicture())) {
					// 加载相册图片
					String url = listObject.get(position).getPageChildList().get(0).getCategoryPicture();
					viewHolder.imageView.setVisibility(View.VISIBLE);
					// The URL returned for the "_r232x232" suffix replaces the original before
					// loading.
					url = ImageUtils.dealImageURL(url, "_r232x232");
					viewHolder.imageView.startLoadImage(url, 0, true, imageCache);
				} else {
					// With no picture, the background drawable a recycled view may still carry is
					// cleared and the image hidden, while the text stays visible.
					viewHolder.imageView.setBackgroundDrawable(null);
					viewHolder.imageView.setVisibility(View.INVISIBLE);
				}
			}
			// 第二个相册获取文本图片
			if (listObject.get(position).getPageChildList() == null
					|| listObject.get(position).getPageChildList().size() < 2
					|| listObject.get(position).getPageChildList().get(1) == null) {
				// The right cell needs at least two entries, so a row whose list has size 1 shows
				// just the left cell.
				viewHolder.relative2.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.relative2.setVisibility(View.VISIBLE);
				viewHolder.textView2.setText(listObject.get(position).getPageChildList().get(1).getCategory());
				if (!TextUtils.isEmpty(listObject.get(position).getPageChildList().get(1).getCategoryPicture())) {
					// 加载相册图片
					String url = listObject.get(position).getPageChildList().get(1).getCategoryPicture();
					viewHolder.imageView2.setVisibility(View.VISIBLE);
					url = ImageUtils.dealImageURL(url, "_r232x232");
					viewHolder.imageView2.startLoadImage(url, 0, true, imageCache);
				} else {
					viewHolder.imageView2.setBackgroundDrawable(null);
					viewHolder.imageView2.setVisibility(View.INVISIBLE);
				}
			}
		}
		// Listeners are recreated on every bind, so a recycled view carries the position it now
		// shows rather than the one it was inflated for.
		viewHolder.relative1.setOnClickListener(new FirstItemClickListener(this, position));
		viewHolder.relative2.setOnClickListener(new SecondItemClickListener(this, position));
		return convertView;
	}

	@Override
	public final void release() {
		// The list is cleared and the change notified before the reference is dropped, so an
		// attached list sees a zero count; afterwards getView's null check skips binding.
		if (listObject != null) {
			listObject.clear();
			notifyDataSetChanged();
			listObject = null;
		}
		mContext = null;
	}
}
