/*
 * Holds one menu row's title and icon views, stored as the row view's tag so cached rows can be
 * refilled.
 */
package cn.tormerio.shell.home_page.layout24;

import android.widget.ImageView;
import android.widget.TextView;

final class TabViewHolder {

	TextView titleView;
	
	ImageView iconView;
	
	final TabListAdapter adapter;
	
	TabViewHolder(final TabListAdapter adapter){
		this.adapter = adapter;
	}
	
}
