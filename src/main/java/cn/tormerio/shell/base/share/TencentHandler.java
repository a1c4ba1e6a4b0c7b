/*
 * Handler that forwards share outcomes to the static TencentWeiboEngine.listener, ignoring them
 * while that listener is null.
 */
package cn.tormerio.shell.base.share;

import android.os.Handler;
import android.os.Message;

final class TencentHandler extends Handler {
	final TencentWeiboEngine engine;

	TencentHandler(TencentWeiboEngine engine) {
		this.engine = engine;
	}

	@Override
	public void handleMessage(Message msg) {
		if (TencentWeiboEngine.listener == null) {
			return;
		}
		// Message code 1 means success; every other code is reported as a failed share.
		if (msg.what == 1) {
			TencentWeiboEngine.listener.uShareSuccess();
		} else {
			TencentWeiboEngine.listener.uShareFail();
		}
	}
}
