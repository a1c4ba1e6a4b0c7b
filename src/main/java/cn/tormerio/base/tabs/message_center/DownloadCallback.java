/*
 * Download callback bound to one message id; it writes the outcome through the adapter's
 * MessageProvider and then posts to the given Handler, so the refresh runs on that handler's
 * thread.
 */
package cn.tormerio.base.tabs.message_center;

import android.os.Handler;

import com.common.image.ImageCache;

// 附件下载结束（工作线程）：记下本地路径或失败状态，再通知列表刷新
final class DownloadCallback implements ImageCache.Callback {
	final MessageListAdapter adapter;
	final long messId;
	final Handler handler;

	DownloadCallback(MessageListAdapter adapter, long messId, Handler handler) {
		this.adapter = adapter;
		this.messId = messId;
		this.handler = handler;
	}

	@Override
	public final void onDownloadFinished(String url, String localPath) {
		if (localPath != null) {
			adapter.getMessProvider().setAttachmentLocalLink(messId, localPath);
		} else {
			// Status 3 marks the failed download here, while a stored path sets status 1 inside
			// setAttachmentLocalLink.
			adapter.getMessProvider().setMessageStatus(messId, 3);
		}
		// DownloadHandler refreshes on any message, so the what value 1 is not checked.
		handler.sendEmptyMessage(1);
	}
}
