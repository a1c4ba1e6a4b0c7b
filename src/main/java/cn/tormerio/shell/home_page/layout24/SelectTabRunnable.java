/*
 * Delayed task that highlights row index in the activity's menu fragment, posted after a tab is
 * opened by id.
 */
package cn.tormerio.shell.home_page.layout24;

final class SelectTabRunnable implements Runnable {

	final Home_PageLayout24FragmentActivity owner;
	
	final int index;

	SelectTabRunnable(final Home_PageLayout24FragmentActivity owner, final int index) {
		super();
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void run() {
		owner.menuFragment.PushMessageSelectView(index);
	}
	
}
