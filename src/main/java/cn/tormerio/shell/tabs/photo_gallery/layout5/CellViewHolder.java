/*
 * Caches the image, title and container views of the two cells in one row. The adapter argument is
 * not stored.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout5;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsImageView;

final class CellViewHolder {
	AppsImageView imageView, imageView2;
	TextView titleView, titleView2;
	RelativeLayout layout1, layout2;

	CellViewHolder(PhotoGalleryLayout5Adapter adapter) {
	}
}
