/*
 * Contract for share engines: authorize with app credentials, end the session, and share text
 * alone or with a bitmap.
 */
package cn.tormerio.shell.base.share;

import android.graphics.Bitmap;

public interface WeiboEngine {
	void authorize(String appId, String appKey, String appSecret);

	void exit();

	void share(String msg);

	void share(String msg, Bitmap bitmap);
}
