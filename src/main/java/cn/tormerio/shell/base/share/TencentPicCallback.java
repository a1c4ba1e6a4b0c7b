package cn.tormerio.shell.base.share;

import android.os.Message;

import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

/**
 * Maps the result of a Tencent picture post onto TencentWeiboEngine's handler3. A null result
 * posts nothing, an expired or unsuccessful ModelResult posts what -1, and a successful one posts
 * what 1. An object that is not a ModelResult fails the cast.
 */
final class TencentPicCallback implements HttpCallback {

	final TencentWeiboEngine engine;

	TencentPicCallback(TencentWeiboEngine engine) {
		this.engine = engine;
	}

	@Override
	public final void onResult(Object object) {
		if (object == null) {
			return;
		} else {
			ModelResult result = (ModelResult) object;

			if (result.isExpires()) {
				Message msg = new Message();
				msg.what = -1;
				this.engine.handler3.sendMessage(msg);
			} else {

				if (result.isSuccess()) {
					Message msg = new Message();
					msg.what = 1;
					this.engine.handler3.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = -1;
					this.engine.handler3.sendMessage(msg);
				}
			}
		}
	}
}
