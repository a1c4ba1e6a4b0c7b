// Stand-in for the Tencent Weibo Android SDK AccountModel.
package com.tencent.weibo.sdk.android.model;

public class AccountModel {
	public AccountModel(String accessToken) {
	}
}
