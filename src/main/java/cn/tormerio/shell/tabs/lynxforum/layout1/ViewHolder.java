/*
 * Caches the views of one forum list row (an icon and seven text fields), along with the
 * ForumListAdapter passed in.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	final ForumListAdapter adapter;
	ImageView icon;
	TextView name;
	TextView tag;
	TextView title;
	TextView content;
	TextView watch;
	TextView date;
	TextView commentNum;

	ViewHolder(ForumListAdapter adapter) {
		this.adapter = adapter;
	}
}
