// Stand-in for the Tencent Weibo Android SDK WeiboAPI: no network, a post succeeds at once.
package com.tencent.weibo.sdk.android.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

public class WeiboAPI {
	public WeiboAPI(AccountModel account) {
	}

	public void addWeibo(Context context, String content, String format, double longitude, double latitude, int syncflag,
			int compatibleflag, HttpCallback callback, Class<?> target, int resultType) {
		callback.onResult(new ModelResult(true));
	}

	public void addPic(Context context, String content, String format, double longitude, double latitude, Bitmap pic,
			int syncflag, int compatibleflag, HttpCallback callback, Class<?> target, int resultType) {
		callback.onResult(new ModelResult(true));
	}
}
