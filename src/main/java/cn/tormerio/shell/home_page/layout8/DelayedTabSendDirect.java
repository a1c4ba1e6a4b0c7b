package cn.tormerio.shell.home_page.layout8;

final class DelayedTabSendDirect implements Runnable {
	final Home_PageLayout8FragmentActivity activity;
	final Home_PageLayout8Fragment fragment;
	final String customizedTabId;
	final int index;

	DelayedTabSendDirect(Home_PageLayout8FragmentActivity activity, Home_PageLayout8Fragment fragment, String customizedTabId, int index) {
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
