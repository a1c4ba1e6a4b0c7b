/*
 * Click listener fixed to one attachment link and message id that asks the adapter to download
 * that attachment.
 */
package cn.tormerio.base.tabs.message_center;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	final String link;
	final long messId;

	DownloadClickListener(MessageListAdapter adapter, String link, long messId) {
		this.adapter = adapter;
		this.link = link;
		this.messId = messId;
	}

	@Override
	public final void onClick(View v) {
		adapter.downloadAttachment(link, messId);
	}
}
