// Stand-in for the Tencent Weibo Android SDK SSO AuthHelper: no network, auth at once hands the listener a new token.
package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;

import java.util.UUID;

public class AuthHelper {
	private static OnAuthListener listener;

	public static void register(Context context, long appId, String appKey, OnAuthListener authListener) {
		listener = authListener;
	}

	public static void auth(Context context, String name) {
		if (listener != null) {
			WeiboToken token = new WeiboToken();
			token.accessToken = UUID.randomUUID().toString();
			token.expiresIn = 86400;
			token.openID = UUID.randomUUID().toString();
			token.refreshToken = UUID.randomUUID().toString();
			listener.onAuthPassed(name, token);
		}
	}
}
