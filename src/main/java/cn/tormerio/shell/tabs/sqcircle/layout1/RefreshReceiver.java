/*
 * Broadcast receiver that only sets the plaza fragment's needsRefresh flag; the reload happens
 * later, wherever the fragment reads that flag.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {
	final SQCircleLayout1FragmentPlaza fragment;

	RefreshReceiver(SQCircleLayout1FragmentPlaza fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.needsRefresh = true;
	}
}
