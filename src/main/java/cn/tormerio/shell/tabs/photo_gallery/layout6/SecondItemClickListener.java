/*
 * Does the same as the first-cell listener, but for the right cell of an adapter row. It passes
 * the tabContentId of the row's second photo entry, plus the gallery's customizeTabId, to a new
 * detail fragment. The gallery fragment then pushes it.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.os.Bundle;
import android.view.View;

final class SecondItemClickListener implements View.OnClickListener {
	final GalleryListAdapter adapter;
	
	final int position;

	SecondItemClickListener(final GalleryListAdapter cass, final int position) {
		this.adapter = cass;
		this.position = position;
		
	}

	@Override
	public final void onClick(View arg0) {
		// Navigates only with at least two entries and a non-null entry at index 1, the same case
		// in which the adapter shows the right cell.
		if (adapter.listObject.get(position).getAppsPhotoInforsList()!= null && adapter.listObject.get(position).getAppsPhotoInforsList().size()>=2 && adapter.listObject.get(position).getAppsPhotoInforsList().get(1) != null) {
			Photo_GalleryLayout6_Detail_Fragment frag = new Photo_GalleryLayout6_Detail_Fragment();
			Bundle bundle = new Bundle();
			bundle.putString("tabContentId", adapter.listObject.get(position).getAppsPhotoInforsList().get(1).getTabContentId());
			bundle.putString("customizeTabId", adapter.galleryFragment.fragmentInfo.getCustomizeTabId());
			frag.setArguments(bundle);
			adapter.galleryFragment.pushNext(frag, true);
		}
	}
}
