/*
 * Binds list rows that each show up to two photo galleries side by side, taken from indexes 0 and
 * 1 of the row item's photo list. getView inflates or recycles a cell, fills in the title and
 * thumbnail for each half, and hides any half whose entry is missing. It also attaches fresh click
 * listeners, which open the matching gallery through the owning fragment. All thumbnails share one
 * bitmap cache owned by the adapter, and release empties the data and then sets listObject and
 * mContext to null.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout2;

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
import cn.tormerio.base.vo.nh.AppsPhotoInfors;
import cn.tormerio.base.vo.nh.AppsPhotoInforsList;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.List;

public final class PhotoGalleryLayout2Adapter extends BaseListAdapter<AppsPhotoInforsList> {

	/**
	 * The hosting fragment; click listeners read its fragmentInfo and call its pushNext to
	 * navigate.
	 */
	final Photo_GalleryLayout2Fragment fragment;
	/**
	 * Passed to every thumbnail load, so both halves of all rows share one cache.
	 */
	HashMap<String, Object> bitmapCache = new HashMap<String, Object>();

	public PhotoGalleryLayout2Adapter(Photo_GalleryLayout2Fragment fragment, List<AppsPhotoInforsList> list, Context context) {
		super(list, context);
		this.fragment = fragment;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		// Cells are recycled. A new cell is inflated with its views stored in a holder set as the
		// tag; otherwise the holder is taken back from the tag.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_tabs_photo_gallery_layout2_cell, null);
			holder.firstImageView = (AppsImageView) convertView
					.findViewById(R.id.show_photo_gallery_level1_layout2_image_view);
			holder.firstTitleView = (TextView) convertView
					.findViewById(R.id.photo_gallery_level1_layout2_text_view);
			holder.secondImageView = (AppsImageView) convertView
					.findViewById(R.id.show_photo_gallery_level1_layout2_image2_view);
			holder.secondTitleView = (TextView) convertView
					.findViewById(R.id.photo_gallery_level1_layout2_text2_view);
			holder.firstLayout = (RelativeLayout) convertView.findViewById(R.id.photo_gallery_level1_layout2_relative1);
			holder.secondLayout = (RelativeLayout) convertView.findViewById(R.id.photo_gallery_level1_layout2_relative2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		if (listObject != null) {
			if (position < listObject.size()) {
				// The left half shows only when the row has at least one non-null entry; otherwise
				// it is made invisible, which keeps its space in the layout.
				if (listObject.get(position).getAppsPhotoInforsList() != null
						&& listObject.get(position).getAppsPhotoInforsList().size() > 0
						&& listObject.get(position).getAppsPhotoInforsList().get(0) != null) {

					holder.firstLayout.setVisibility(View.VISIBLE);
					holder.firstTitleView.setText(listObject.get(position)
							.getAppsPhotoInforsList().get(0).getTitle());
					if (listObject.get(position).getAppsPhotoInforsList()
							.get(0).getmPhotoGalleryDetailVO() != null
							&& !TextUtils
									.isEmpty(listObject.get(position)
											.getAppsPhotoInforsList().get(0)
											.getmPhotoGalleryDetailVO()
											.getPictureURL())) {
						String picUrl = listObject.get(position).getAppsPhotoInforsList().get(0).getmPhotoGalleryDetailVO().getPictureURL();
						holder.firstImageView.setVisibility(View.VISIBLE);
						// The picture URL goes through ImageUtils.dealImageURL with a fixed size
						// suffix before the thumbnail is loaded.
						String imageUrl=ImageUtils.dealImageURL(picUrl, "_r232x232");
						holder.firstImageView.startLoadImage(imageUrl,0,true,bitmapCache);
					}
					else{
						// A recycled cell may still hold an earlier image, so with no picture URL
						// the background is cleared and the view hidden.
						holder.firstImageView.setBackgroundDrawable(null);
						holder.firstImageView.setVisibility(View.INVISIBLE);
					}
				}
				else
					holder.firstLayout.setVisibility(View.INVISIBLE);
				// The right half needs a list size of at least 2, so a row with one gallery shows
				// only the left half.
				if (listObject.get(position).getAppsPhotoInforsList() != null
						&& listObject.get(position).getAppsPhotoInforsList()
								.size() >= 2
						&& listObject.get(position).getAppsPhotoInforsList()
								.get(1) != null) {
					holder.secondLayout.setVisibility(View.VISIBLE);
					holder.secondTitleView.setText(listObject.get(position)
							.getAppsPhotoInforsList().get(1).getTitle());
					if (listObject.get(position).getAppsPhotoInforsList()
							.get(1).getmPhotoGalleryDetailVO() != null
							&& !TextUtils
									.isEmpty(listObject.get(position)
											.getAppsPhotoInforsList().get(1)
											.getmPhotoGalleryDetailVO()
											.getPictureURL())) {
						String picUrl = listObject.get(position).getAppsPhotoInforsList().get(1).getmPhotoGalleryDetailVO().getPictureURL();
						holder.secondImageView.setVisibility(View.VISIBLE);
						String imageUrl=ImageUtils.dealImageURL(picUrl, "_r232x232");
						holder.secondImageView.startLoadImage(imageUrl,0,true,bitmapCache);
					}else{
						holder.secondImageView.setBackgroundDrawable(null);
						holder.secondImageView.setVisibility(View.INVISIBLE);
					}

				} else {
					holder.secondLayout.setVisibility(View.INVISIBLE);
				}
			}
		}

		// Listeners are replaced on every bind, so a recycled cell opens the gallery for its
		// current position, not the one it was created for.
		holder.firstLayout.setOnClickListener(new FirstItemClickListener(this,position));
		holder.secondLayout.setOnClickListener(new SecondItemClickListener(this,position));
		return convertView;
	}

	@Override
	public void release(){
		/* 清除显示的数据 */
			if (listObject != null) {
				// Clearing and notifying first lets the attached list redraw empty before the
				// reference is dropped.
				listObject.clear();
				notifyDataSetChanged();
				listObject = null;
			}
			mContext = null;
	}
}
