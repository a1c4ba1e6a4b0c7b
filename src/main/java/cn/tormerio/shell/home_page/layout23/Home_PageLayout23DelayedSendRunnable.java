/*
 * Deferred tab switch: when run, it pops the activity's root fragment back to its root, then calls
 * sendDirect on the given fragment with the stored tab id, position and true.
 */
package cn.tormerio.shell.home_page.layout23;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;

public final class Home_PageLayout23DelayedSendRunnable implements Runnable {

	final AppsFragmentActivity activity;
	final AppsRootFragment fragment;
	final String tabId;
	final int position;

	public Home_PageLayout23DelayedSendRunnable(AppsFragmentActivity activity,
			AppsRootFragment fragment, String tabID, int position) {
		this.activity = activity;
		this.fragment = fragment;
		this.tabId = tabID;
		this.position = position;
	}

	@Override
	public final void run() {
		activity.rootFragment.popToRoot();
		fragment.sendDirect(tabId, position, true);
	}
}
