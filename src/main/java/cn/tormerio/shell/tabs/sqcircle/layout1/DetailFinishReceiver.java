/*
 * Marks the comment detail fragment for reload on every broadcast it receives. onReceive ignores
 * the intent's contents and only sets shouldReload to true.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DetailFinishReceiver extends BroadcastReceiver {
	final SQCircleLayout1Fragment_tabs_Comment_Detail_layout1 detailFragment;
	
	DetailFinishReceiver( SQCircleLayout1Fragment_tabs_Comment_Detail_layout1 detailFragment){
		this.detailFragment = detailFragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		detailFragment.shouldReload = true;
	}
}
