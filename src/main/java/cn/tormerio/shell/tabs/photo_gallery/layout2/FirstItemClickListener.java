/*
 * Opens the detail screen for the left-hand gallery of an adapter row. On click it reads entry 0
 * of that row's photo list and, if that entry is present, pushes a new detail fragment carrying
 * its tabContentId and the host tab's customizeTabId.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout2;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import cn.tormerio.base.vo.nh.AppsPhotoInfors;

final class FirstItemClickListener implements OnClickListener {

	final PhotoGalleryLayout2Adapter adapter;
	final int position;

	FirstItemClickListener(PhotoGalleryLayout2Adapter adapter, int position) {
		this.adapter = adapter;
		this.position=position;
	}

	@Override
	public void onClick(View view) {
		// A row whose photo list is null or empty does nothing, and index 0 is read only after the
		// size check passes.
		if (adapter.listObject.get(position) .getAppsPhotoInforsList() != null
				&& adapter.listObject.get(position) .getAppsPhotoInforsList().size() > 0) {

			if (adapter.listObject.get(position) .getAppsPhotoInforsList().get(0) != null)

				/* 将选中的图集信息传出 */
              {
				Photo_GalleryLayout2_Detail_Fragment fragment = new Photo_GalleryLayout2_Detail_Fragment();
				Bundle bundle = new Bundle();

				bundle.putString("tabContentId",
						adapter.listObject.get(position).getAppsPhotoInforsList()
								.get(0).getTabContentId());
				bundle.putString("customizeTabId", adapter.fragment.fragmentInfo
						.getCustomizeTabId());
				fragment.setArguments(bundle);
				adapter.fragment.pushNext(fragment, true);
			}
		}
	}

}
