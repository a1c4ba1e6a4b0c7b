/*
 * Runnable that defers a submenu jump: when run it calls sendDirect on the fragment's moreFragment
 * with the submenu id and subfragment flag captured at creation.
 */
package cn.tormerio.shell.home_page.layout11;

import cn.tormerio.base.AppsMoreFragment;

final class DelayedSendDirectRunnable implements Runnable {
	final Home_PageLayout11Fragment fragment;
	final String submenuId;
	final boolean isSubfragment;

	DelayedSendDirectRunnable(Home_PageLayout11Fragment fragment, String submenuId, boolean isSubfragment) {
		this.fragment = fragment;
		this.submenuId = submenuId;
		this.isSubfragment = isSubfragment;
	}

	/**
	 * moreFragment is read when the runnable runs, not when it is created, and must then be an
	 * AppsMoreFragment or the cast throws.
	 */
	@Override
	public final void run() {
		((AppsMoreFragment) fragment.moreFragment).sendDirect(submenuId, isSubfragment);
	}
}
