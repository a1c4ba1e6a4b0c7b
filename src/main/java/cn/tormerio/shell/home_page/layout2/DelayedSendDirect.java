/*
 * Runnable that passes the stored tab id and isRoot flag to sendDirect on fragment.moreFragment,
 * cast to AppsMoreFragment. moreFragment is read only when run() executes.
 */
package cn.tormerio.shell.home_page.layout2;

import cn.tormerio.base.AppsMoreFragment;

final class DelayedSendDirect implements Runnable {
	final Home_PageLayout2Fragment fragment;
	final String customizedTabId;
	final boolean isRoot;

	DelayedSendDirect(Home_PageLayout2Fragment fragment, String customizedTabId, boolean isRoot) {
		this.fragment = fragment;
		this.customizedTabId = customizedTabId;
		this.isRoot = isRoot;
	}

	@Override
	public final void run() {
		((AppsMoreFragment) fragment.moreFragment).sendDirect(customizedTabId, isRoot);
	}
}
