/*
 * Caches the four cells' title, icon and container views found when a row is inflated, so recycled
 * rows skip findViewById; suffix n belongs to cell n.
 */
package cn.tormerio.shell.home_page.layout23;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class Home_PageLayout23ViewHolder {

	TextView content1;
	TextView content2;
	TextView content3;
	TextView content4;
	ImageView imageView1;
	ImageView imageView2;
	ImageView imageView3;
	ImageView imageView4;
	RelativeLayout layout1;
	RelativeLayout layout2;
	RelativeLayout layout3;
	RelativeLayout layout4;
	final Home_PageLayout23Fragment fragment;

	Home_PageLayout23ViewHolder(Home_PageLayout23Fragment fragment) {
		
		this.fragment = fragment;
	}
}
