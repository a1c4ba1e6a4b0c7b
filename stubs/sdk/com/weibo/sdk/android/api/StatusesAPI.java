// Stand-in for the Sina Weibo Android SDK 2.x StatusesAPI: no network, a post completes at once; a missing picture file is an IOException.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONObject;

public class StatusesAPI {
	public StatusesAPI(Oauth2AccessToken token) {
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		listener.onComplete("{\"text\":" + JSONObject.quote(content) + "}");
	}

	public void upload(String content, String file, String lat, String lon, RequestListener listener) {
		if (!new File(file).isFile()) {
			listener.onIOException(new FileNotFoundException(file));
			return;
		}
		update(content, lat, lon, listener);
	}
}
