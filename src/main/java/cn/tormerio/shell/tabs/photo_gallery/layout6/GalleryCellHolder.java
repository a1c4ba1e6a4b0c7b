/*
 * Caches the image, title, picture-total button and content container of the two cells in one
 * gallery row. The adapter argument is not stored.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsImageView;

final class GalleryCellHolder {
	AppsImageView firstImage, secondImage;
	TextView firstTitle, secondTitle;
	Button firstPictureTotal, secondPictureTotal;
	RelativeLayout firstContent, secondContent;

	GalleryCellHolder(GalleryListAdapter adapter) {
	}
}
