/*
 * Opens the detail screen for the right picture of one list row when that cell is tapped. The row
 * index is fixed at construction. On click, the row's nested list must have at least two entries
 * and a non-null second one. Only then is a detail fragment made with that entry's
 * photoGalleryDetailId and pushed through the adapter's owning fragment.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

final class SecondPictureClickListener implements OnClickListener {
	final Photo_Gallery_Level2_Layout2_Detail_Adapter adapter;
	final int position;
	SecondPictureClickListener(Photo_Gallery_Level2_Layout2_Detail_Adapter gallery_Level2_Layout2_Detail_Adapter, int postion) {
		adapter = gallery_Level2_Layout2_Detail_Adapter;
		position = postion;
	}

	@Override
	public void onClick(View v) {
		// Matches the adapter's right-slot check, so a row with one picture ignores taps on its
		// hidden right cell.
		if(adapter.listObject.get(position).getmPhoto_Gallery_FirstPictureVOList()!=null&&adapter.listObject.get(position).getmPhoto_Gallery_FirstPictureVOList().size()>=2&&adapter.listObject.get(position).getmPhoto_Gallery_FirstPictureVOList().get(1)!=null){
			Photo_Gallery_Level2_Layout2_Show_Detail showDetailFragment = new Photo_Gallery_Level2_Layout2_Show_Detail();
	         Bundle b = new Bundle();
	         b.putString("photoGalleryDetailId",
	        		 adapter.listObject.get(position).getmPhoto_Gallery_FirstPictureVOList().get(1).getPhotoGalleryDetailId());
	         showDetailFragment.setArguments(b);
	         adapter.fragment.pushNext(showDetailFragment, true);
		}
	}

}
