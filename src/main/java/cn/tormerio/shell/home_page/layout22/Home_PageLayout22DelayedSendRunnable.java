package cn.tormerio.shell.home_page.layout22;

final class Home_PageLayout22DelayedSendRunnable implements Runnable {
	final Home_PageLayout22FragmentActivity activity;
	final Home_PageLayout22Fragment fragment;
	final String tabId;
	final int index;

	Home_PageLayout22DelayedSendRunnable(Home_PageLayout22FragmentActivity activity, Home_PageLayout22Fragment fragment, String tabId, int index) {
		this.activity = activity;
		this.fragment = fragment;
		this.tabId = tabId;
		this.index = index;
	}

	@Override
	public final void run() {
		activity.rootFragment.popToRoot();
		fragment.sendDirect(tabId, index, true);
	}
}
