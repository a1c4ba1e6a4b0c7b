package cn.tormerio.shell.home_page.layout12;

final class DelayedTabSendDirectRunnable implements Runnable {
	final Home_PageLayout12FragmentActivity activity;
	final Home_PageLayout12Fragment fragment;
	final String submenuId;
	final int index;

	DelayedTabSendDirectRunnable(Home_PageLayout12FragmentActivity activity, Home_PageLayout12Fragment fragment,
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
