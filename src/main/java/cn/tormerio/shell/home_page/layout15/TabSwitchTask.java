/*
 * The delayed step of a jump by tab id, posted from sendDirectFromTabHost. It pops the target
 * container's fragment stack back to its root. When the target index is 5 or more, it casts that
 * root to AppsMoreFragment and passes it the tab id.
 */
package cn.tormerio.shell.home_page.layout15;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsMoreFragment;

final class TabSwitchTask implements Runnable {
	final Home_PageLayout15FragmentActivity activity;
	final AppsFragmentContainerActivity container;
	final int index;
	final String tabId;

	TabSwitchTask(Home_PageLayout15FragmentActivity activity,
			AppsFragmentContainerActivity container,
			int index, String tabId) {
		this.activity = activity;
		this.container = container;
		this.index = index;
		this.tabId = tabId;
	}

	@Override
	public final void run() {
		container.rootFragment.popToRoot();
		if (index >= 5) {
			((AppsMoreFragment) container.rootFragment).sendDirect(tabId, true);
		}
	}
}
