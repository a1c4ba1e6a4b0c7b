// Stand-in for the Sina Weibo Android SDK 2.x Weibo: no network, authorize at once hands the listener a new token.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class Weibo {
	private static Weibo instance;

	/**
	 * Both arguments are ignored in this stub; the SDK keeps them for the authorize page.
	 */
	public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	public void authorize(Context context, WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("access_token", UUID.randomUUID().toString());
		values.putString("expires_in", "86400");
		values.putString("uid", "");
		listener.onComplete(values);
	}
}
