package cn.tormerio.shell.home_page.layout2;

final class DelayedRootSendDirect implements Runnable {
	final Home_PageLayout2FragmentActivity activity;
	final Home_PageLayout2Fragment fragment;
	final String customizedTabId;
	final int index;

	DelayedRootSendDirect(Home_PageLayout2FragmentActivity activity, Home_PageLayout2Fragment fragment, String customizedTabId, int index) {
		this.activity = activity;
		this.fragment = fragment;
		this.customizedTabId = customizedTabId;
		this.index = index;
	}

	@Override
	public final void run() {
		activity.rootFragment.popToRoot();
		fragment.sendDirect(customizedTabId, index, true);
	}
}
