/*
 * Runnable that has the fragment delete, with animation, the row it last recorded as selected.
 */
package cn.tormerio.base.tabs.message_center;

final class ShakeEndTask implements Runnable {
	final Message_CenterLayoutBaseFragment fragment;

	ShakeEndTask(Message_CenterLayoutBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.deleteItemWithAnimationUseLastSelected();
	}
}
