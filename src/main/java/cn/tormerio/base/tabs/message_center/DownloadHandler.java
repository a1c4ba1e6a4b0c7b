/*
 * Handler that refreshes the adapter's list on every message whatever its what value, on the
 * looper of the thread that created it.
 */
package cn.tormerio.base.tabs.message_center;

import android.os.Handler;
import android.os.Message;

final class DownloadHandler extends Handler {
	final MessageListAdapter adapter;

	DownloadHandler(MessageListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		adapter.notifyDataSetChanged();
	}
}
