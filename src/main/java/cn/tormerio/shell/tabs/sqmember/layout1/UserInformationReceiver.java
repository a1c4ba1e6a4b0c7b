/*
 * Broadcast receiver that, on any intent, only sets the user-information fragment's reloadPending
 * flag and leaves the reload to code that checks it.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UserInformationReceiver extends BroadcastReceiver {
	final SQMemberLayout1Fragment_UserInformation fragment;

	UserInformationReceiver(SQMemberLayout1Fragment_UserInformation fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.reloadPending = true;
	}
}
