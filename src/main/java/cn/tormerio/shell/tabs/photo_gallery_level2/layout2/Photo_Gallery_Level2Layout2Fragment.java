/*
 * Supplies the list adapter and item click handling for the level-two gallery list in layout 2. On
 * click, the tapped item's photoGalleryId goes to a new detail fragment, which is pushed onto the
 * navigation stack.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

import android.os.Bundle;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.nh.PageChild;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.shell.tabs.photo_gallery_level2.base.Photo_Gallery_Level2_Layout_LevelFragment;

import java.util.List;

public class Photo_Gallery_Level2Layout2Fragment extends Photo_Gallery_Level2_Layout_LevelFragment {
	@Override
	protected AppsBaseAdapter<PageChild> createAdapter(List<PageChild> listObject) {
		// Rows are drawn with PageChildAdapter, using the species layout for each item.
		return new PageChildAdapter(getActivity(), R.layout.fragment_tabs_photo_gallery_level2_layout2_species, listObject);
	}

	@Override
	protected void onItemClick(PageChild currentPageItem) {
		Photo_Gallery_Level2_Layout2_Detail_Fragment fragement = new Photo_Gallery_Level2_Layout2_Detail_Fragment();
		Bundle bundle = new Bundle();
		// Stored as a Serializable under "photoGalleryId". The detail fragment reads it back with
		// get and casts it to String.
		bundle.putSerializable("photoGalleryId", currentPageItem.getPhotoGalleryId());
		fragement.setArguments(bundle);
		pushNext(fragement, true) ;
	}

}
