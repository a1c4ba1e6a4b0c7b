// Stand-in for the Sina Weibo Android SDK 2.x Weibo: no network, authorize reports an error to the listener.
package com.weibo.sdk.android;

import android.content.Context;

public class Weibo {
	private static Weibo instance;

	public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	public void authorize(Context context, WeiboAuthListener listener) {
		listener.onError(new WeiboDialogError("network unavailable"));
	}
}
