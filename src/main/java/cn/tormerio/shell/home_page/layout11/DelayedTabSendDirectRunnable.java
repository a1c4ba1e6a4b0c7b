package cn.tormerio.shell.home_page.layout11;

final class DelayedTabSendDirectRunnable implements Runnable {
	final Home_PageLayout11FragmentActivity activity;
	final Home_PageLayout11Fragment fragment;
	final String submenuId;
	final int index;

	DelayedTabSendDirectRunnable(Home_PageLayout11FragmentActivity activity, Home_PageLayout11Fragment fragment,
			String submenuId, int index) {
		this.activity = activity;
		this.fragment = fragment;
		this.submenuId = submenuId;
		this.index = index;
	}

	@Override
	public final void run() {
		activity.rootFragment.popToRoot();
		fragment.sendDirect(submenuId, index, true);
	}
}
