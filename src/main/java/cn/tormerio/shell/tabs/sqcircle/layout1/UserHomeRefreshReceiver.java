/*
 * When its broadcast arrives, it only sets the fragment's needReload flag. The reload itself is
 * left to whatever code later reads that flag.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UserHomeRefreshReceiver extends BroadcastReceiver {
    final SQCircleLayout1UserHomeFragment fragment;

    UserHomeRefreshReceiver(final SQCircleLayout1UserHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context c, Intent i) {
        fragment.needReload = true;
    }
}
