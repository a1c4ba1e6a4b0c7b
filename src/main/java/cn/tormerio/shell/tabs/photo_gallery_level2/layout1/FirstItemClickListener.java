/*
 * Handles a tap on a row's left cell. When the row item's child list has a non-null first entry,
 * it stores that entry as the owning fragment's pageChild. It then pushes a new Detail_Fragment
 * whose arguments carry the entry's photoGalleryId.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.os.Bundle;
import android.view.View;

final class FirstItemClickListener implements View.OnClickListener {
	final PhotoGalleryAdapter adapter;
	final int position;

	FirstItemClickListener(PhotoGalleryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// This is the same test getView uses to show the left cell; when it fails, the tap does
		// nothing.
		if (adapter.listObject.get(position).getPageChildList() != null
				&& adapter.listObject.get(position).getPageChildList().size() > 0
				&& adapter.listObject.get(position).getPageChildList().get(0) != null) {
			Photo_Gallery_Level2_Layout1_Detail_Fragment fragmentTwo = new Photo_Gallery_Level2_Layout1_Detail_Fragment();
			adapter.fragment.pageChild = adapter.listObject.get(position).getPageChildList().get(0);
			Bundle arg = new Bundle();
			arg.putSerializable("photoGalleryId", adapter.fragment.pageChild.getPhotoGalleryId());
			fragmentTwo.setArguments(arg);
			adapter.fragment.pushNext(fragmentTwo, true);
		}
	}
}
