/*
 * Opens the detail screen for the left picture of a row when that cell is clicked. On click it
 * reads the row at the stored position from the adapter's list. If the row has a non-null first
 * entry, it passes that entry's "photoGalleryDetailId" to a new show fragment and pushes the
 * fragment via the adapter's owning fragment.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.os.Bundle;
import android.view.View;

final class Photo_Gallery_Level2_Layout1_FirstItemClickListener implements
		View.OnClickListener {

	final Photo_Gallery_Level2_Layout1_Adapter adapter;
	final int position;

	Photo_Gallery_Level2_Layout1_FirstItemClickListener(
			Photo_Gallery_Level2_Layout1_Adapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// The same check the adapter uses before showing the first cell, so a hidden cell does
		// nothing when clicked.
		if (adapter.listObject.get(position)
				.getmPhoto_Gallery_FirstPictureVOList() != null
				&& adapter.listObject.get(position)
						.getmPhoto_Gallery_FirstPictureVOList().size() > 0
				&& adapter.listObject.get(position)
						.getmPhoto_Gallery_FirstPictureVOList().get(0) != null) {
			Photo_Gallery_Level2_Layout1_Detail_Show_Fragment fagment = new Photo_Gallery_Level2_Layout1_Detail_Show_Fragment();
			Bundle bundle = new Bundle();
			bundle.putString("photoGalleryDetailId", adapter.listObject
					.get(position).getmPhoto_Gallery_FirstPictureVOList()
					.get(0).getPhotoGalleryDetailId());
			fagment.setArguments(bundle);
			adapter.fragment.pushNext(fagment, true);
		}
	} 
}
