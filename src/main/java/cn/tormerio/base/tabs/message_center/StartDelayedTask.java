/*
 * Runnable that sets the fragment's swipeHintsView to GONE, doing nothing while that view is null.
 */
package cn.tormerio.base.tabs.message_center;

import android.view.View;

// 列表打开一段时间后收起滑动删除的提示
final class StartDelayedTask implements Runnable {
	final Message_CenterLayoutBaseFragment fragment;

	StartDelayedTask(Message_CenterLayoutBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		if (fragment.swipeHintsView != null) {
			fragment.swipeHintsView.setVisibility(View.GONE);
		}
	}
}
