// Stand-in for the Tencent Weibo Android SDK ModelResult: an unsent post (not expired, not successful).
package com.tencent.weibo.sdk.android.model;

public class ModelResult {
	public boolean isExpires() {
		return false;
	}

	public boolean isSuccess() {
		return false;
	}
}
