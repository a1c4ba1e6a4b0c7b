/*
 * Handler that forwards share outcomes to the static SinaWeiboEngine.listener, dropping them when
 * no listener is set.
 */
package cn.tormerio.shell.base.share;

import android.os.Handler;
import android.os.Message;

final class SinaHandler extends Handler {
	final SinaWeiboEngine engine;

	SinaHandler(SinaWeiboEngine engine) {
		this.engine = engine;
	}

	@Override
	public void handleMessage(Message msg) {
		if (SinaWeiboEngine.listener == null) {
			return;
		}
		// Only what == 1 counts as success; any other code reports failure.
		if (msg.what == 1) {
			SinaWeiboEngine.listener.uShareSuccess();
		} else {
			SinaWeiboEngine.listener.uShareFail();
		}
	}
}
