/*
 * Sets the fragment's shouldReload flag when the action equals the package name followed by " :
 * reloadCollectListData", spaces included. onResume then reloads from page one and clears the
 * flag.
 */
package cn.tormerio.shell.base.tools.sqcollect_info_tab.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CollectReloadReceiver extends BroadcastReceiver {
    final SQCollect_Info_TabLayout1Fragment fragment;

    CollectReloadReceiver(SQCollect_Info_TabLayout1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(
                fragment.getActivity().getPackageName()
                		+ " : reloadCollectListData")) {
        	fragment.shouldReload = true;			
        }
    }
}
