/*
 * Binds each row of a two-column picture list. Each list element holds up to two picture entries,
 * shown in two cells, each with a title and an image. The row views are inflated once per recycled
 * view and found again through a view holder stored as the view's tag. Each cell gets its own
 * click listener, which reads the same list and pushes a detail fragment through the owning
 * fragment. release empties the list and drops the context.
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
import cn.tormerio.base.vo.nh.Photo_Gallery_FirstPictureVOList;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.List;

public final class Photo_Gallery_Level2_Layout1_Adapter extends
		BaseListAdapter<Photo_Gallery_FirstPictureVOList> {

	/**
	 * Empty map passed to every startLoadImage call in both cells, shared by all rows.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();
	/**
	 * Held so the click listeners can call pushNext on the fragment that shows this list.
	 */
	final Photo_Gallery_Level2_Layout1_Detail_Fragment fragment;

	public Photo_Gallery_Level2_Layout1_Adapter(
			Photo_Gallery_Level2_Layout1_Detail_Fragment fragment,
			List<Photo_Gallery_FirstPictureVOList> listObject, Context context) {
		super(listObject, context);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Photo_Gallery_Level2_Layout1_ViewHolder viewHolder = null;
		// A new view is inflated and its child views looked up only once. A recycled view brings
		// its holder back through getTag, so the setTag below must stay in this branch.
		if (convertView == null) {
			viewHolder = new Photo_Gallery_Level2_Layout1_ViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.adapter_tabs_photo_gallery_level2_layout1__detail_cell,
					null);
			viewHolder.photo_gallery_level2_layout1_detail_image_view = (AppsImageView) convertView
					.findViewById(R.id.show_photo_gallery_level2_layout1_detail_image_view);
			viewHolder.photo_gallery_level2_layout1_detailtextview = (TextView) convertView
					.findViewById(R.id.photo_gallery_level2_layout1_detail_text_view);

			viewHolder.photo_gallery_level2_layout1_detail_image_view1 = (AppsImageView) convertView
					.findViewById(R.id.show_photo_gallery_level2_layout1_detail_image2_view);
			viewHolder.photo_gallery_level2_layout1_detailtextview1 = (TextView) convertView
					.findViewById(R.id.photo_gallery_level2_layout1_detail_text2_view);
			viewHolder.photo_gallery_level2_layout1_detail_relativelayout = (RelativeLayout) convertView
					.findViewById(R.id.photo_gallery_level2_layout1_detail_relative1);
			viewHolder.photo_gallery_level2_layout1_detail_relativelayout2 = (RelativeLayout) convertView
					.findViewById(R.id.photo_gallery_level2_layout1_detail_relative2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Photo_Gallery_Level2_Layout1_ViewHolder) convertView
					.getTag();
		}

		// When the list is null or the position is past its end, binding is skipped, but the click
		// listeners below are still attached.
		if (listObject != null && position < listObject.size()) {
			// The first cell is shown only when the inner list has at least one element and
			// element 0 is not null. Otherwise the cell is made INVISIBLE, which keeps its space
			// in the row.
			if (listObject.get(position).getmPhoto_Gallery_FirstPictureVOList() != null
					&& listObject.get(position)
							.getmPhoto_Gallery_FirstPictureVOList().size() > 0
					&& listObject.get(position)
							.getmPhoto_Gallery_FirstPictureVOList().get(0) != null) {
				viewHolder.photo_gallery_level2_layout1_detail_relativelayout
						.setVisibility(View.VISIBLE);
				viewHolder.photo_gallery_level2_layout1_detailtextview
						.setText(listObject.get(position)
								.getmPhoto_Gallery_FirstPictureVOList().get(0)
								.getTitle());

				if (!TextUtils.isEmpty(listObject.get(position)
						.getmPhoto_Gallery_FirstPictureVOList().get(0)
						.getPictureURL())) {
					String url = listObject.get(position)
							.getmPhoto_Gallery_FirstPictureVOList().get(0)
							.getPictureURL();

					viewHolder.photo_gallery_level2_layout1_detail_image_view
							.setVisibility(View.VISIBLE);
					// The picture URL is passed through ImageUtils.dealImageURL with the
					// "_r232x232" argument, and the returned string is what gets loaded.
					String urls = ImageUtils
							.dealImageURL(url, "_r232x232");
					viewHolder.photo_gallery_level2_layout1_detail_image_view
							.startLoadImage(urls, 0, true, params);
				} else {
					// With no URL, the background is cleared and the image hidden, so a recycled
					// row does not keep the previous row's picture visible.
					viewHolder.photo_gallery_level2_layout1_detail_image_view
							.setBackgroundDrawable(null);
					viewHolder.photo_gallery_level2_layout1_detail_image_view
							.setVisibility(View.INVISIBLE);
				}
			} else {
				viewHolder.photo_gallery_level2_layout1_detail_relativelayout
						.setVisibility(View.INVISIBLE);
			}
			// The second cell needs at least two elements and a non-null element 1. For example,
			// an inner list of size 1 shows the first cell and leaves the second INVISIBLE.
			if (listObject.get(position).getmPhoto_Gallery_FirstPictureVOList() != null
					&& listObject.get(position)
							.getmPhoto_Gallery_FirstPictureVOList().size() >= 2
					&& listObject.get(position)
							.getmPhoto_Gallery_FirstPictureVOList().get(1) != null) {
				viewHolder.photo_gallery_level2_layout1_detail_relativelayout2
						.setVisibility(View.VISIBLE);
				viewHolder.photo_gallery_level2_layout1_detailtextview1
						.setText(listObject.get(position)
								.getmPhoto_Gallery_FirstPictureVOList().get(1)
								.getTitle());

				if (!TextUtils.isEmpty(listObject.get(position)
						.getmPhoto_Gallery_FirstPictureVOList().get(1)
						.getPictureURL())) {
					String url = listObject.get(position)
							.getmPhoto_Gallery_FirstPictureVOList().get(1)
							.getPictureURL();
					viewHolder.photo_gallery_level2_layout1_detail_image_view1
							.setVisibility(View.VISIBLE);
					String urls = ImageUtils
							.dealImageURL(url, "_r232x232");
					viewHolder.photo_gallery_level2_layout1_detail_image_view1
							.startLoadImage(urls, 0, true, params);
				} else {
					viewHolder.photo_gallery_level2_layout1_detail_image_view1
							.setBackgroundDrawable(null);
					viewHolder.photo_gallery_level2_layout1_detail_image_view1
							.setVisibility(View.INVISIBLE);
				}
			} else {
				viewHolder.photo_gallery_level2_layout1_detail_relativelayout2
						.setVisibility(View.INVISIBLE);
			}
		}
		//first
		viewHolder.photo_gallery_level2_layout1_detail_relativelayout
				.setOnClickListener(new Photo_Gallery_Level2_Layout1_FirstItemClickListener(
						this, position));
		//second
		viewHolder.photo_gallery_level2_layout1_detail_relativelayout2
				.setOnClickListener(new Photo_Gallery_Level2_Layout1_SecondItemClickListener(
						this, position));
		return convertView;
	}

	@Override
	public final void release() {
		// The list is cleared and the adapter notified before the reference is dropped, so an
		// attached list view redraws as empty.
		if (listObject != null) {
			listObject.clear();
			notifyDataSetChanged();
			listObject = null;
		}
		mContext = null;

	}

}
