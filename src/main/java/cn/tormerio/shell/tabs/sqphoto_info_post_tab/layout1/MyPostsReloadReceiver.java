/*
 * Broadcast receiver that, on any intent, sets the my-posts fragment's needReload flag and nothing
 * more, so any reload waits for code that reads it.
 */
package cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MyPostsReloadReceiver extends BroadcastReceiver {
	final SQPhoto_Info_Post_TabLayout1MyPostsFragment fragment;

	MyPostsReloadReceiver(SQPhoto_Info_Post_TabLayout1MyPostsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.needReload = true;
	}
}
