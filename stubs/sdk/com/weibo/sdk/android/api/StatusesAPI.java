// Stand-in for the Sina Weibo Android SDK 2.x StatusesAPI: no network, every post reports an IOException.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

public class StatusesAPI {
	private final Oauth2AccessToken token;

	public StatusesAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		listener.onIOException(new IOException("network unavailable"));
	}

	public void upload(String content, String file, String lat, String lon, RequestListener listener) {
		listener.onIOException(new IOException("network unavailable"));
	}
}
