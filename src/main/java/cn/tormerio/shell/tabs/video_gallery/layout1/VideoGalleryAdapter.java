/*
 * Shows the video gallery as rows of two items side by side, where each VideoInforsList in
 * listObject is one row with index 0 drawn on the left and index 1 on the right. getView reuses
 * rows through a ViewHolder kept as the view tag, hides a half when its item is absent, and loads
 * thumbnails with ImageLoader. It also attaches click listeners that read the fragment's
 * mVideoInforsList by row position to start playback. release drops the list, context and
 * BitmapHelper when the owning fragment is destroyed.
 */
package cn.tormerio.shell.tabs.video_gallery.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.BaseListAdapter;
import cn.tormerio.base.utilities.BitmapHelper;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.vo.nh.VideoInforsList;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Model: 图片和文字列表适配器
 */
public final class VideoGalleryAdapter extends BaseListAdapter<VideoInforsList> {
	
	/**
	 * Holds each newly inflated row view under the position it was first created for, and recycled
	 * views are not added again.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	private Context context;
	private BitmapHelper bitmapHelper;
	
	/**
	 * Read by the click listeners, which fetch video URLs from the fragment's row list rather than
	 * from this adapter.
	 */
	final Video_GalleryLayout1Fragment fragment;
	
	public VideoGalleryAdapter(Video_GalleryLayout1Fragment fragment, ArrayList<VideoInforsList> list,
			Context context) {
		super(list, context);
		this.fragment = fragment;
		this.context = context;
		bitmapHelper = new BitmapHelper();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@SuppressWarnings("deprecation")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View view;
		// A holder is inflated and bound only for new rows, because a recycled convertView already
		// carries its holder as its tag.
		if (convertView == null) {
			viewHolder=new ViewHolder(this);
			view = LayoutInflater.from(mContext).inflate(R.layout.adapter_tabs_video_gallery_layout1_item, null);
			viewHolder.imageView1 = (ImageView) view.findViewById(R.id.video_gallerylayout1_image_view1);
			viewHolder.openIcon1 = (ImageView) view.findViewById(R.id.video_galleryopen1);
			viewHolder.text1 = (TextView) view.findViewById(R.id.video_gallerylayout1_show_text1);
			
			viewHolder.layout1 = (LinearLayout) view.findViewById(R.id.video_gallerylayout1_image_layout1);
			viewHolder.imageView2 = (ImageView) view.findViewById(R.id.video_gallerylayout1_image_view2);
			viewHolder.openIcon2 = (ImageView) view.findViewById(R.id.video_galleryopen2);
			viewHolder.text2 = (TextView) view.findViewById(R.id.video_gallerylayout1_show_text2);
			viewHolder.layout2 = (LinearLayout) view.findViewById(R.id.video_gallerylayout1_image_layout2);
			
			viewCache.put(position, view);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();

		}

		// With no list or an out-of-range position, both halves keep whatever the view already
		// showed.
		if(listObject != null && position < listObject.size()) {
			//左侧视图
			if(listObject.get(position).getVideoInforsList() == null || listObject.get(position).getVideoInforsList().size() <= 0 ||
					listObject.get(position).getVideoInforsList().get(0) == null) {
				// INVISIBLE rather than GONE keeps the half's space, so the other half stays in
				// its column.
				viewHolder.layout1.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.layout1.setVisibility(View.VISIBLE);
				viewHolder.text1.setText(listObject.get(position).getVideoInforsList().get(0).getTitle());
				
				if (listObject.get(position).getVideoInforsList().get(0).getPicture1() != null && !TextUtils.isEmpty(listObject.get(position).getVideoInforsList().get(0).getPicture1())) {
					String url = listObject.get(position).getVideoInforsList().get(0).getPicture1();
					viewHolder.imageView1.setVisibility(View.VISIBLE);
					viewHolder.openIcon1.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(url)) {
						// Loads the thumbnail from the URL into the image view at 232 by 232.
						ImageLoader.setBitmapWithURL(viewHolder.imageView1, url, 232, 232);
					} else {
						viewHolder.imageView1.setBackgroundDrawable(null);
					}
					
					viewHolder.text1.setText(listObject.get(position).getVideoInforsList().get(0).getTitle());
				} else {
					// Without a picture the thumbnail is cleared and hidden, but the play icon
					// stays visible and the half can still be tapped.
					viewHolder.imageView1.setBackgroundDrawable(null);
					viewHolder.imageView1.setVisibility(View.INVISIBLE);
					viewHolder.openIcon1.setVisibility(View.VISIBLE);
				}
			} 
			
			//右侧视图
			if(listObject.get(position).getVideoInforsList() == null || listObject.get(position).getVideoInforsList().size() < 2 ||
					listObject.get(position).getVideoInforsList().get(1) == null) {
				viewHolder.layout2.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.layout2.setVisibility(View.VISIBLE);
				viewHolder.text2.setText(listObject.get(position).getVideoInforsList().get(1).getTitle());
				
				if (listObject.get(position).getVideoInforsList().get(1).getPicture1() != null && !TextUtils.isEmpty(listObject.get(position).getVideoInforsList().get(1).getPicture1())) {
					String url = listObject.get(position).getVideoInforsList().get(1).getPicture1();
					viewHolder.imageView2.setVisibility(View.VISIBLE);
					viewHolder.openIcon2.setVisibility(View.VISIBLE);
					// Only the right image view is tagged with its URL.
					viewHolder.imageView2.setTag(url);
					ImageLoader.setBitmapWithURL(viewHolder.imageView2, url, 232, 232);
					viewHolder.text2.setText(listObject.get(position).getVideoInforsList().get(1).getTitle());
				} else {
					viewHolder.imageView2.setBackgroundDrawable(null);
					viewHolder.imageView2.setVisibility(View.INVISIBLE);
					viewHolder.openIcon2.setVisibility(View.VISIBLE);
				}
			}
		}
		
		// New listeners are attached on every call, so a recycled row always opens the videos for
		// its current position.
		viewHolder.layout1.setOnClickListener(new FirstImageClickListener(this, position));
		viewHolder.layout2.setOnClickListener(new SecondImageClickListener(this, position));
		
		return view;
	}

	/**
	 * 释放内存
	 */
	@Override
	public final void release() {
		// The adapter is notified while the list is empty, so the list view drops its rows before
		// the reference is nulled.
		if (listObject != null) {
			listObject.clear();
			notifyDataSetChanged();
			listObject = null;
		}
		mContext = null;
		if (bitmapHelper != null) {
			bitmapHelper.release();
			bitmapHelper = null;
		}
	}
	
}
