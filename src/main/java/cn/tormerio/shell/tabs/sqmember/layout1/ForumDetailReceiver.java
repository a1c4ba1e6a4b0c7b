/*
 * Broadcast receiver that, on any intent, only sets the my-forum fragment's needRefresh flag and
 * leaves any reload to code that checks it.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ForumDetailReceiver extends BroadcastReceiver {
	final SQMember_layout1Fragment_MyForum fragment;

	ForumDetailReceiver(SQMember_layout1Fragment_MyForum fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.needRefresh = true;
	}
}
