/*
 * Holds the two cells of one gallery row, each with an image, open icon, text and layout; the
 * constructor sets none of them.
 */
package cn.tormerio.shell.tabs.video_gallery.layout1;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder {
	ImageView imageView1, openIcon1, imageView2, openIcon2;
	TextView text1, text2;
	LinearLayout layout1, layout2;

	ViewHolder(VideoGalleryAdapter adapter) {
	}
}
