/*
 * Handler that relays share outcomes to the static WeChatEngine.weiboEngineListener, ignoring them
 * while that listener is null.
 */
package cn.tormerio.shell.base.share;

import android.os.Handler;
import android.os.Message;

final class WeChatHandler extends Handler {
	final WeChatEngine engine;

	WeChatHandler(WeChatEngine engine) {
		this.engine = engine;
	}

	@Override
	public void handleMessage(Message msg) {
		if (WeChatEngine.weiboEngineListener == null) {
			return;
		}
		// what == 1 maps to uShareSuccess; any other value maps to uShareFail.
		if (msg.what == 1) {
			WeChatEngine.weiboEngineListener.uShareSuccess();
		} else {
			WeChatEngine.weiboEngineListener.uShareFail();
		}
	}
}
