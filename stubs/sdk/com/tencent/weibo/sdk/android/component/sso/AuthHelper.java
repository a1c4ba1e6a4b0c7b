// Stand-in for the Tencent Weibo Android SDK SSO AuthHelper: the Weibo client is never installed.
package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;

public class AuthHelper {
	private static OnAuthListener listener;

	public static void register(Context context, long appId, String appKey, OnAuthListener authListener) {
		listener = authListener;
	}

	public static void auth(Context context, String name) {
		if (listener != null) {
			listener.onWeiBoNotInstalled();
		}
	}
}
