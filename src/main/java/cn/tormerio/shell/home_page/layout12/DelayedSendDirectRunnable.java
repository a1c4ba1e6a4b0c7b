/*
 * Runnable that passes the stored submenu id and flag to sendDirect on fragment.moreFragment, cast
 * to AppsMoreFragment. moreFragment is read when run() executes, not at construction.
 */
package cn.tormerio.shell.home_page.layout12;

import cn.tormerio.base.AppsMoreFragment;

final class DelayedSendDirectRunnable implements Runnable {
	final Home_PageLayout12Fragment fragment;
	final String submenuId;
	final boolean isSubfragment;

	DelayedSendDirectRunnable(Home_PageLayout12Fragment fragment, String submenuId, boolean isSubfragment) {
		this.fragment = fragment;
		this.submenuId = submenuId;
		this.isSubfragment = isSubfragment;
	}

	@Override
	public final void run() {
		((AppsMoreFragment) fragment.moreFragment).sendDirect(submenuId, isSubfragment);
	}
}
