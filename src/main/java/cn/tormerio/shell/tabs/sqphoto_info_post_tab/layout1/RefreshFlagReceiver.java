package cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// A new post was published: the board reloads when shown again.
final class RefreshFlagReceiver extends BroadcastReceiver {
	final SQPhoto_Info_Post_TabLayout1Fragment fragment;

	RefreshFlagReceiver(SQPhoto_Info_Post_TabLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.isFresh = true;
	}
}
