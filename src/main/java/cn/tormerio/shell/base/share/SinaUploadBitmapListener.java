/*
 * Relays the result of a Sina status upload whose image came from a Bitmap to the engine's
 * handler2. Completion posts what 1; a WeiboException or IOException posts what -1. The response
 * body is ignored.
 */
package cn.tormerio.shell.base.share;

import android.os.Message;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

final class SinaUploadBitmapListener implements RequestListener {

	private SinaWeiboEngine engine;

	SinaUploadBitmapListener(SinaWeiboEngine engine) {
		this.engine = engine;
	}

	public void onComplete(String response) {
		Message msg = new Message();
		msg.what = 1;
		engine.handler2.sendMessage(msg);
	}

	public void onError(WeiboException e) {
		Message msg = new Message();
		msg.what = -1;
		engine.handler2.sendMessage(msg);
		e.printStackTrace();
	}

	public void onIOException(IOException e) {
		Message msg = new Message();
		msg.what = -1;
		engine.handler2.sendMessage(msg);
		e.printStackTrace();
	}
}
