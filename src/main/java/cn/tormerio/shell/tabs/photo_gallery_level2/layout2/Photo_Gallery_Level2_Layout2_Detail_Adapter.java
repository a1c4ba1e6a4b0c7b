/*
 * Fills a two-column list in which each row holds up to two pictures. The pictures are the first
 * and second entries of the row item's nested list. Each cell shows its entry's title and, when a
 * URL exists, loads a resized image. Empty slots are made invisible. Taps on the left and right
 * cells go to FirstPictureClickListener and SecondPictureClickListener. Those listeners read
 * listObject and the fragment field from this adapter to open a detail fragment.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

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

public final class Photo_Gallery_Level2_Layout2_Detail_Adapter extends BaseListAdapter<Photo_Gallery_FirstPictureVOList> {
	/**
	 * Read by both click listeners, which push the detail fragment through it.
	 */
	final Photo_Gallery_Level2_Layout2_Detail_Fragment fragment;
	public Photo_Gallery_Level2_Layout2_Detail_Adapter(Photo_Gallery_Level2_Layout2_Detail_Fragment fragment2,
			List<Photo_Gallery_FirstPictureVOList> list,
			Context context) {
		super(list, context);
		fragment = fragment2;
	}

	/**
	 * One empty parameter map, passed to every image load made by this adapter.
	 */
	HashMap<String, Object> loadParams = new HashMap<String, Object>();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder = null;
		// View-holder reuse: findViewById runs only when a row is first inflated. Recycled rows
		// get their holder back from the view tag.
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater
					.from(mContext)
					.inflate(
							R.layout.adapter_tabs_photo_gallery_level2_layout2__detail_cell,
							null);
			holder.imageView = (AppsImageView) view
					.findViewById(R.id.show_photo_gallery_level2_layout2_detail_image_view);
			holder.titleView = (TextView) view
					.findViewById(R.id.photo_gallery_level2_layout2_detail_text_view);
			holder.imageView2 = (AppsImageView) view
					.findViewById(R.id.show_photo_gallery_level2_layout2_detail_image2_view);
			holder.titleView2 = (TextView) view
					.findViewById(R.id.photo_gallery_level2_layout2_detail_text2_view);
			holder.layout1 = (RelativeLayout) view.findViewById(R.id.photo_gallery_level2_layout2_detail_relative1);
			holder.layout2 = (RelativeLayout) view.findViewById(R.id.photo_gallery_level2_layout2_detail_relative2);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Guards against a null or shrunken list. The click listeners below are still attached in
		// that case, with the same position.
		if (listObject != null && position < listObject.size()) {
			// Left slot: it is shown only when the nested list exists, is non-empty and its first
			// entry is non-null.
			if(listObject.get(position).getmPhoto_Gallery_FirstPictureVOList()!=null&&listObject.get(position).getmPhoto_Gallery_FirstPictureVOList().size()>0 && listObject.get(position).getmPhoto_Gallery_FirstPictureVOList().get(0)!=null){
				holder.layout1.setVisibility(View.VISIBLE);
				holder.titleView.setText(listObject.get(position).getmPhoto_Gallery_FirstPictureVOList().get(0).getTitle());
				if (!TextUtils.isEmpty(listObject.get(position).getmPhoto_Gallery_FirstPictureVOList().get(0).getPictureURL())) {
					String imageurl = listObject.get(position).getmPhoto_Gallery_FirstPictureVOList().get(0).getPictureURL();
					holder.imageView.setVisibility(View.VISIBLE);
					// The URL is passed through ImageUtils.dealImageURL with a fixed suffix
					// argument before loading.
					imageurl = ImageUtils.dealImageURL(imageurl,"_r232x232");
					holder.imageView.startLoadImage(imageurl, 0, true, loadParams);
				} else {
					// With no URL, the background is cleared and the image hidden, so a recycled
					// row does not keep showing the previous row's picture.
					holder.imageView.setBackgroundDrawable(null);
					holder.imageView.setVisibility(View.INVISIBLE);
				}
			}else{
				// INVISIBLE rather than GONE keeps the empty cell's space, so the right cell stays
				// in its column.
				holder.layout1.setVisibility(View.INVISIBLE);
			}
			// Right slot: it needs at least two entries and a non-null second one. For example, a
			// nested list of size 1 shows the left cell and hides the right.
			if(listObject.get(position).getmPhoto_Gallery_FirstPictureVOList()!=null&&listObject.get(position).getmPhoto_Gallery_FirstPictureVOList().size()>=2 && listObject.get(position).getmPhoto_Gallery_FirstPictureVOList().get(1)!=null){
				holder.layout2.setVisibility(View.VISIBLE);
				holder.titleView2.setText(listObject.get(position).getmPhoto_Gallery_FirstPictureVOList().get(1).getTitle());
				if (!TextUtils.isEmpty(listObject.get(position).getmPhoto_Gallery_FirstPictureVOList().get(1).getPictureURL())) {
					String imageurl = listObject.get(position).getmPhoto_Gallery_FirstPictureVOList().get(1).getPictureURL();
					holder.imageView2.setVisibility(View.VISIBLE);
					imageurl = ImageUtils.dealImageURL(imageurl,"_r232x232");
					holder.imageView2.startLoadImage(imageurl, 0, true, loadParams);
				} else {
					holder.imageView2.setBackgroundDrawable(null);
					holder.imageView2.setVisibility(View.INVISIBLE);
				}
			}else{
				holder.layout2.setVisibility(View.INVISIBLE);
			}

		}
		// New listeners are made on each bind because a recycled view may now stand for a
		// different position.
		holder.layout1.setOnClickListener(new FirstPictureClickListener(this,position));
		holder.layout2.setOnClickListener(new SecondPictureClickListener(this,position));

		return view;
	}

	class ViewHolder {
		AppsImageView imageView;
		TextView titleView;
		AppsImageView imageView2;
		TextView titleView2;
		RelativeLayout layout1;
		RelativeLayout layout2;
	}

	/**
	 * Clears the list, then notifies so attached views see a count of zero, and only then drops
	 * the list and context. Afterwards the adapter cannot be bound again.
	 */
	@Override
    public void release() {
		if (listObject != null) {
			listObject.clear();
			 notifyDataSetChanged();
			 listObject = null;
		}
		mContext = null;
    }
}
