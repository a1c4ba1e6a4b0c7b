/*
 * Caches a city row's title and selection image, along with the CityListAdapter passed in.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.widget.ImageView;
import android.widget.TextView;

final class CityViewHolder {
	final CityListAdapter adapter;
	TextView title;
	ImageView selectImage;

	CityViewHolder(CityListAdapter adapter) {
		this.adapter = adapter;
	}
}
