/*
 * Marks a detail fragment for reloading when a broadcast arrives whose action is the package name,
 * then " :reloadDetailListData:", then that fragment's customize tab id. Any other action is
 * ignored. This only sets shouldReload; the fragment decides when to act on it.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * <h1>刷新详情页面信息的广播接收器</h1>
 * 
 */
final class ReloadDetailReceiver extends BroadcastReceiver {
	final SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment detailFragment;

	ReloadDetailReceiver(
			SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent
				.getAction()
				.equals(detailFragment.getActivity().getPackageName()
						+ " :reloadDetailListData:"
						+ detailFragment.fragmentInfo.getCustomizeTabId())) {
			detailFragment.shouldReload = true;
		}
	}
}
