/*
 * Sets the fragment's needsRefresh flag on each broadcast it receives and ignores the intent's
 * contents; the reload itself is left to whatever code reads the flag.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BroadcastFlagReceiver extends BroadcastReceiver {
	final SQMemberLayout1Fragment fragment;

	BroadcastFlagReceiver(SQMemberLayout1Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.needsRefresh = true;
	}
}
