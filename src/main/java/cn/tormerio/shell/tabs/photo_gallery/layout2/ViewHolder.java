/*
 * Caches the image, title and container views of the two cells in one row. The adapter argument is
 * not stored.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout2;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsImageView;

final class ViewHolder {
	AppsImageView firstImageView, secondImageView;
	TextView firstTitleView, secondTitleView;
	RelativeLayout firstLayout, secondLayout;

	ViewHolder(PhotoGalleryLayout2Adapter adapter) {
	}
}
