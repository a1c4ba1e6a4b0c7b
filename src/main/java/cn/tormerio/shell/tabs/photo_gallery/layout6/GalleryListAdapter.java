/*
 * Binds a list in which each row shows up to two photo albums side by side, taken from index 0 and
 * index 1 of the row item's inner list. getView inflates a cell or reuses a recycled one. It fills
 * each half with a title, a picture total and a thumbnail, and hides a half that has no entry. It
 * also attaches click listeners that carry the row position, so a tap can open that album's detail
 * fragment. release empties and drops the list and the context.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.BaseListAdapter;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.nh.AppsPhotoInforsList;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.List;

public final class GalleryListAdapter extends BaseListAdapter<AppsPhotoInforsList> {
	/**
	 * The click listeners use this to push detail fragments and to read customizeTabId.
	 */
	final Photo_GalleryLayout6Fragment galleryFragment;
	/**
	 * One shared, empty option map, passed to every thumbnail load.
	 */
	HashMap<String, Object>imageOptions = new HashMap<String, Object>();
	
	public GalleryListAdapter(Photo_GalleryLayout6Fragment galleryFragment, List list,
			Context context) {
		super(list, context);
		this.galleryFragment = galleryFragment;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		GalleryCellHolder holder = null;
		// View lookups happen once per inflated cell. The holder is kept in the view's tag, so a
		// recycled cell reuses it.
		if (convertView == null) {
			holder = new GalleryCellHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_tabs_photo_gallery_layout6_cell , null);
			holder.firstImage = (AppsImageView) convertView.findViewById(R.id.photo_gallery_layout6_img);
			holder.firstTitle = (TextView) convertView.findViewById(R.id.photo_gallery_layout6_title1);
			holder.firstPictureTotal = (Button) convertView.findViewById(R.id.photo_gallery_layout6_iconnum);
			holder.secondImage = (AppsImageView) convertView.findViewById(R.id.photo_gallery_layout6_img2);
			holder.secondTitle = (TextView) convertView.findViewById(R.id.photo_gallery_layout6_title2);
			holder.secondPictureTotal = (Button) convertView.findViewById(R.id.photo_gallery_layout6_iconnum2);
			holder.firstContent = (RelativeLayout) convertView.findViewById(R.id.photo_gallery_layout6_content1);
			holder.secondContent = (RelativeLayout) convertView.findViewById(R.id.photo_gallery_layout6_content2);
			convertView.setTag(holder);
		} else {
			holder = (GalleryCellHolder) convertView.getTag();
		}
		// Skips binding when the list is gone or the position is past its end. In that case a
		// recycled cell keeps what it showed before.
		if (listObject!=null&&position<listObject.size()) {
			if (listObject.get(position).getAppsPhotoInforsList() != null && listObject.get(position).getAppsPhotoInforsList().size()>0 && listObject.get(position).getAppsPhotoInforsList().get(0) != null) {
				holder.firstContent.setVisibility(View.VISIBLE);
				holder.firstTitle.setText(listObject.get(position).getAppsPhotoInforsList().get(0).getTitle());
				holder.firstPictureTotal.setText(listObject.get(position).getAppsPhotoInforsList().get(0).getPictureTotal());
				// The thumbnail URL comes from picture2 with the "_r232x232" suffix passed to
				// ImageUtils.dealImageURL. When picture2 is empty, the background is cleared and
				// the image hidden, so a recycled cell does not show another row's thumbnail.
				if (!TextUtils.isEmpty(listObject.get(position).getAppsPhotoInforsList().get(0).getPicture2())) {
					String picUrl = listObject.get(position).getAppsPhotoInforsList().get(0).getPicture2();
					holder.firstImage.setVisibility(View.VISIBLE);
					picUrl = ImageUtils.dealImageURL(picUrl, "_r232x232");
					holder.firstImage.startLoadImage(picUrl,0,true,imageOptions);
				}else {
					holder.firstImage.setBackgroundDrawable(null);
					holder.firstImage.setVisibility(View.INVISIBLE);
				}
			}else {
				// INVISIBLE, not GONE, so the empty half keeps its space in the row layout.
				holder.firstContent.setVisibility(View.INVISIBLE);
			}
			
			
			// The right half needs at least two entries. A row whose inner list has one album
			// shows only the left cell.
			if (listObject.get(position).getAppsPhotoInforsList() != null && listObject.get(position).getAppsPhotoInforsList().size()>=2 && listObject.get(position).getAppsPhotoInforsList().get(1) != null) {
				holder.secondContent.setVisibility(View.VISIBLE);
				holder.secondTitle.setText(listObject.get(position).getAppsPhotoInforsList().get(1).getTitle());
				holder.secondPictureTotal.setText(listObject.get(position).getAppsPhotoInforsList().get(1).getPictureTotal());
				if (!TextUtils.isEmpty(listObject.get(position).getAppsPhotoInforsList().get(1).getPicture2())) {
					String picUrl = listObject.get(position).getAppsPhotoInforsList().get(1).getPicture2();
					holder.secondImage.setVisibility(View.VISIBLE);
					picUrl = ImageUtils.dealImageURL(picUrl, "_r232x232");
					holder.secondImage.startLoadImage(picUrl,0,true,imageOptions);
				}else {
					holder.secondImage.setBackgroundDrawable(null);
					holder.secondImage.setVisibility(View.INVISIBLE);
				}
			}else {
				holder.secondContent.setVisibility(View.INVISIBLE);
			}

		}
		// New listeners are made on every bind so they carry the current position. This replaces
		// the listeners from the recycled view's earlier row.
		holder.firstContent.setOnClickListener(new FirstItemClickListener( this, position));

		holder.secondContent.setOnClickListener(new SecondItemClickListener(this,position));

		return convertView;
	}
	
	@Override
	public final void release() {
		// Clears the list, then notifies, so the list view sees zero items before the reference is
		// dropped. Afterwards getView binds nothing, because listObject is null.
		if (listObject!=null) {
			listObject.clear();
			notifyDataSetChanged();
			listObject = null;
		}
		mContext = null;
	}
	
}
