/*
 * Delayed task that pops the captured container's root fragment back to its root. It is posted one
 * second after a tab is opened by its customized id.
 */
package cn.tormerio.shell.home_page.layout24;

import cn.tormerio.base.AppsFragmentContainerActivity;

final class PopToRootTask implements Runnable {

	final Home_PageLayout24FragmentActivity owner;
	
	final AppsFragmentContainerActivity container;
	
	PopToRootTask(final Home_PageLayout24FragmentActivity owner, final AppsFragmentContainerActivity container) {
		super();
		this.owner = owner;
		this.container = container;
	}

	@Override
	public final void run() {
		container.rootFragment.popToRoot();
	}
	
}
