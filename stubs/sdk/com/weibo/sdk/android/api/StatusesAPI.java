// Stand-in for the Sina Weibo Android SDK 2.x StatusesAPI: no network. A post needs a token and text, else the API's
// error comes back; a missing picture file is an IOException. A post that passes is kept in lastPost as the API's answer.
package com.weibo.sdk.android.api;

import android.text.TextUtils;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONObject;

public class StatusesAPI {
	/** The last post that passed: {"text": ..., "original_pic": the uploaded file, for a picture post}. */
	public static String lastPost;
	private final Oauth2AccessToken token;

	public StatusesAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		post(content, null, listener);
	}

	public void upload(String content, String file, String lat, String lon, RequestListener listener) {
		if (!new File(file).isFile()) {
			listener.onIOException(new FileNotFoundException(file));
			return;
		}
		post(content, file, listener);
	}

	private void post(String content, String file, RequestListener listener) {
		if (token == null || TextUtils.isEmpty(token.getToken())) {
			listener.onError(new WeiboException("21332 invalid_access_token"));
		} else if (content == null || content.trim().isEmpty()) {
			listener.onError(new WeiboException("20008 content is null"));
		} else {
			lastPost = "{\"text\":" + JSONObject.quote(content) + (file == null ? "" : ",\"original_pic\":" + JSONObject.quote(file)) + "}";
			listener.onComplete(lastPost);
		}
	}
}
