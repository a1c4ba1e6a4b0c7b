package cn.tormerio.shell.tabs.photo_gallery.layout5;

import android.widget.BaseAdapter;

import cn.tormerio.base.vo.nh.AppsPhotoInforsList;
import cn.tormerio.shell.tabs.photo_gallery.layout2.Photo_GalleryLayout2Fragment;

import java.util.List;

/** The same album list as layout 2, shown in this layout's rows. */
public class Photo_GalleryLayout5Fragment extends Photo_GalleryLayout2Fragment {

	@Override
	protected BaseAdapter createAdapter(List<AppsPhotoInforsList> rows) {
		return new PhotoGalleryLayout5Adapter(this, rows, getActivity());
	}
}
