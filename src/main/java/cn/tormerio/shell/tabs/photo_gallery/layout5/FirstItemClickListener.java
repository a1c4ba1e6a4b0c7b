/*
 * Opens the detail gallery for the first photo entry of an adapter row when that cell is tapped.
 * It finds the row by the position captured at bind time and passes the entry's tabContentId and
 * the owning fragment's customizeTabId as arguments. It then pushes the new fragment onto the
 * owner's navigation.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout5;

import android.os.Bundle;
import android.view.View;

final class FirstItemClickListener implements View.OnClickListener {
	final PhotoGalleryLayout5Adapter adapter;
	final int position;

	FirstItemClickListener(PhotoGalleryLayout5Adapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public final void onClick(View view) {
		// These three checks match the adapter's test for showing the left half, so a tap on an
		// empty half does nothing.
		if (adapter.listObject.get(position).getAppsPhotoInforsList() != null
				&& adapter.listObject.get(position).getAppsPhotoInforsList()
						.size() > 0
				&& adapter.listObject.get(position).getAppsPhotoInforsList()
						.get(0) != null) {
			Photo_GalleryLayout5_Detail_Show_Fragment childFragment = new Photo_GalleryLayout5_Detail_Show_Fragment();
			Bundle bundle = new Bundle();
			bundle.putString("tabContentId",
					this.adapter.listObject.get(position)
							.getAppsPhotoInforsList().get(0).getTabContentId());
			bundle.putString("customizeTabId",
					this.adapter.fragment.fragmentInfo.getCustomizeTabId());
			childFragment.setArguments(bundle);
			this.adapter.fragment.pushNext(childFragment, true);
		}
	}
}
