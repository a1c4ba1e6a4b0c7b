package cn.tormerio.shell.home_page.layout6;

final class DelayedFragmentSend implements Runnable {
	final Home_PageLayout6FragmentActivity activity;
	final Home_PageLayout6Fragment fragment;
	final String customizedTabId;
	final int index;

	DelayedFragmentSend(Home_PageLayout6FragmentActivity activity, Home_PageLayout6Fragment fragment, String customizedTabId, int index) {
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
