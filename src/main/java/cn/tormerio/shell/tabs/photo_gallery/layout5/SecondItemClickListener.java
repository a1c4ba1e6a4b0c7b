/*
 * Opens the detail gallery for the second photo entry of an adapter row when the right-hand cell
 * is tapped. It passes that entry's tabContentId and the owning fragment's customizeTabId, in the
 * same way FirstItemClickListener does for index 0.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout5;

import android.os.Bundle;
import android.view.View;

final class SecondItemClickListener implements View.OnClickListener {
	final PhotoGalleryLayout5Adapter adapter;
	final int position;

	SecondItemClickListener(PhotoGalleryLayout5Adapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public final void onClick(View view) {
		// At least two entries are needed, matching the adapter's test for showing the right half;
		// otherwise the tap does nothing.
		if (adapter.listObject.get(position).getAppsPhotoInforsList() != null
				&& adapter.listObject.get(position).getAppsPhotoInforsList()
						.size() >= 2
				&& adapter.listObject.get(position).getAppsPhotoInforsList()
						.get(1) != null) {
			Photo_GalleryLayout5_Detail_Show_Fragment childFragment = new Photo_GalleryLayout5_Detail_Show_Fragment();
			Bundle bundle = new Bundle();
			bundle.putString("tabContentId",
					adapter.listObject.get(position)
							.getAppsPhotoInforsList().get(1).getTabContentId());
			bundle.putString("customizeTabId",
					adapter.fragment.fragmentInfo.getCustomizeTabId());
			childFragment.setArguments(bundle);
			adapter.fragment.pushNext(childFragment, true);
		}
	}
}
