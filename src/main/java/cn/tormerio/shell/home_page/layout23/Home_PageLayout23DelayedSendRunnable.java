package cn.tormerio.shell.home_page.layout23;

final class Home_PageLayout23DelayedSendRunnable implements Runnable {

	final Home_PageLayout23FragmentActivity activity;
	final Home_PageLayout23Fragment fragment;
	final String tabId;
	final int position;

	Home_PageLayout23DelayedSendRunnable(Home_PageLayout23FragmentActivity activity,
			Home_PageLayout23Fragment fragment, String tabID, int position) {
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
