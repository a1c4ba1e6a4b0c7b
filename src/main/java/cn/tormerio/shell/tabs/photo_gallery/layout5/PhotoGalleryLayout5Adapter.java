/*
 * Binds rows to cells that each show up to two photo entries side by side, taken from index 0 and
 * index 1 of the row's inner AppsPhotoInforsList. getView inflates a cell or reuses one, fills in
 * titles and thumbnails, and hides a half whose entry is absent. Taps on either half go to
 * FirstItemClickListener or SecondItemClickListener, which read listObject and fragment from this
 * adapter, so both must stay set while cells are live.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout5;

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
import cn.tormerio.base.vo.nh.AppsPhotoInforsList;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.List;

public final class PhotoGalleryLayout5Adapter extends
		BaseListAdapter<AppsPhotoInforsList> {

	final Photo_GalleryLayout5Fragment fragment;
	/**
	 * Every thumbnail load started in getView receives this same map through startLoadImage.
	 */
	HashMap<String, Object> bitmapCache = new HashMap<String, Object>();

	public PhotoGalleryLayout5Adapter(Photo_GalleryLayout5Fragment fragment,
			List<AppsPhotoInforsList> objectList, Context context) {
		super(objectList, context);
		this.fragment = fragment;
	}

	@Override
	public void release() {
		if (listObject != null) {
			listObject.clear();
			notifyDataSetChanged();
			listObject = null;
		}
		mContext = null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CellViewHolder holder;
		// A cell is inflated only when there is nothing to recycle; the holder is stored as the
		// view's tag, so a recycled view skips the findViewById lookups.
		if (convertView == null) {
			holder = new CellViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.adapter_tabs_photo_gallery_layout5_cell, null);
			holder.imageView = (AppsImageView) convertView
					.findViewById(R.id.show_photo_gallery_level1_layout5_image_view);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.photo_gallery_level1_layout5_text_view);
			holder.imageView2 = (AppsImageView) convertView
					.findViewById(R.id.show_photo_gallery_level1_layout5_image2_view);
			holder.titleView2 = (TextView) convertView
					.findViewById(R.id.photo_gallery_level1_layout5_text2_view);
			holder.layout1 = (RelativeLayout) convertView
					.findViewById(R.id.photo_gallery_level1_layout5_relative1);

			holder.layout2 = (RelativeLayout) convertView
					.findViewById(R.id.photo_gallery_level1_layout5_relative2);
			convertView.setTag(holder);
		} else {
			holder = (CellViewHolder) convertView.getTag();
		}
		// A position past the end of the list leaves the reused cell's contents untouched.
		if (listObject != null && position < listObject.size()) {
			if (listObject.get(position).getAppsPhotoInforsList() != null
					&& listObject.get(position).getAppsPhotoInforsList().size() > 0
					&& listObject.get(position).getAppsPhotoInforsList().get(0) != null) {
				holder.layout1.setVisibility(View.VISIBLE);
				holder.titleView.setText(listObject.get(position).getAppsPhotoInforsList()
					.get(0).getTitle());
				if (listObject.get(position).getAppsPhotoInforsList().get(0).getmPhotoGalleryDetailVO() != null
						&& !TextUtils.isEmpty(listObject.get(position).getAppsPhotoInforsList()
								.get(0).getmPhotoGalleryDetailVO()
								.getPictureURL())) {
					String urlStr =listObject.get(position).getAppsPhotoInforsList()
							.get(0).getmPhotoGalleryDetailVO()
							.getPictureURL();
					holder.imageView.setVisibility(View.VISIBLE);
					urlStr = ImageUtils.dealImageURL(
							urlStr, "_r232x232");
					holder.imageView.startLoadImage(urlStr, 0, true,
							bitmapCache);
				} else {
					holder.imageView.setBackgroundDrawable(null);
					holder.imageView.setVisibility(View.INVISIBLE);
				}
			} else {
				// INVISIBLE rather than GONE keeps the half's space in the layout.
				holder.layout1.setVisibility(View.INVISIBLE);
			}
			// Example: a row whose list has exactly one entry passes the first test (size 1 > 0)
			// but fails this one (size 1 < 2), so only the left half is shown.
			if (listObject.get(position).getAppsPhotoInforsList() != null
					&& listObject.get(position).getAppsPhotoInforsList().size() >= 2
					&& listObject.get(position).getAppsPhotoInforsList().get(1) != null) {
				holder.layout2.setVisibility(View.VISIBLE);
				holder.titleView2.setText(listObject.get(position).getAppsPhotoInforsList()
						.get(1).getTitle());
				if (listObject.get(position).getAppsPhotoInforsList().get(1).getmPhotoGalleryDetailVO() != null
						&& !TextUtils.isEmpty(listObject.get(position).getAppsPhotoInforsList()
								.get(1).getmPhotoGalleryDetailVO()
								.getPictureURL())) {
					String urlStr = listObject.get(position).getAppsPhotoInforsList()
							.get(1).getmPhotoGalleryDetailVO()
							.getPictureURL();
					holder.imageView2.setVisibility(View.VISIBLE);
					urlStr = ImageUtils.dealImageURL(urlStr,
							"_r232x232");
					holder.imageView2.startLoadImage(urlStr, 0, true,
										bitmapCache);
				} else {
					holder.imageView2.setBackgroundDrawable(null);
					holder.imageView2.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.layout2.setVisibility(View.INVISIBLE);
			}
		}
		// Listeners are rebuilt on every bind because a reused cell may now stand for a different
		// position.
		holder.layout1.setOnClickListener(new FirstItemClickListener(this,
				position));
		holder.layout2.setOnClickListener(new SecondItemClickListener(this,
				position));
		return convertView;
	}

}
