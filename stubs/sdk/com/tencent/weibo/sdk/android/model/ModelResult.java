// Stand-in for the Tencent Weibo Android SDK ModelResult.
package com.tencent.weibo.sdk.android.model;

public class ModelResult {
	private final boolean success;

	public ModelResult(boolean success) {
		this.success = success;
	}

	public boolean isExpires() {
		return false;
	}

	public boolean isSuccess() {
		return success;
	}
}
