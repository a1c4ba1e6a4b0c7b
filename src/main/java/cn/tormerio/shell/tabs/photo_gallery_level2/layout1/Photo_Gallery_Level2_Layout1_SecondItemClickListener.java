/*
 * Opens the detail screen for the right picture of a row when that cell is clicked. It checks that
 * the row at the stored position has at least two entries and a non-null second entry. It then
 * passes that entry's "photoGalleryDetailId" to a new show fragment pushed via the adapter's
 * owning fragment.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.os.Bundle;
import android.view.View;

final class Photo_Gallery_Level2_Layout1_SecondItemClickListener implements
		View.OnClickListener {

	final Photo_Gallery_Level2_Layout1_Adapter adapter;
	final int position;

	Photo_Gallery_Level2_Layout1_SecondItemClickListener(
			Photo_Gallery_Level2_Layout1_Adapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Matches the adapter's test for showing the second cell, so a click on a hidden cell is
		// ignored.
		if (adapter.listObject.get(position)
				.getmPhoto_Gallery_FirstPictureVOList() != null
				&& adapter.listObject.get(position)
						.getmPhoto_Gallery_FirstPictureVOList().size() >= 2
				&& adapter.listObject.get(position)
						.getmPhoto_Gallery_FirstPictureVOList().get(1) != null) {
			Photo_Gallery_Level2_Layout1_Detail_Show_Fragment fragment = new Photo_Gallery_Level2_Layout1_Detail_Show_Fragment();
			Bundle bundle = new Bundle();
			bundle.putString("photoGalleryDetailId", adapter.listObject
					.get(position).getmPhoto_Gallery_FirstPictureVOList()
					.get(1).getPhotoGalleryDetailId());
			fragment.setArguments(bundle);
			adapter.fragment.pushNext(fragment, true);
		}
	}

}
