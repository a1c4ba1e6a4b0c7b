// Stand-in for the Tencent Weibo Android SDK WeiboAPI: no network. A post needs the account's token, text and, for
// addPic, a picture, else it is answered as failed; a post that passes is kept in lastPost.
package com.tencent.weibo.sdk.android.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

public class WeiboAPI {
	/** A post that passed: its text and picture (null for a text post). */
	public static class Post {
		public final String content;
		public final Bitmap pic;

		Post(String content, Bitmap pic) {
			this.content = content;
			this.pic = pic;
		}
	}

	public static Post lastPost;
	private final AccountModel account;

	public WeiboAPI(AccountModel account) {
		this.account = account;
	}

	/**
	 * Format, position and the two flags are ignored in this stub; the SDK sends them with the
	 * post.
	 */
	public void addWeibo(Context context, String content, String format, double longitude, double latitude, int syncflag,
			int compatibleflag, HttpCallback callback, Class<?> target, int resultType) {
		post(content, null, callback);
	}

	public void addPic(Context context, String content, String format, double longitude, double latitude, Bitmap pic,
			int syncflag, int compatibleflag, HttpCallback callback, Class<?> target, int resultType) {
		if (pic == null) {
			callback.onResult(new ModelResult(false));
			return;
		}
		post(content, pic, callback);
	}

	private void post(String content, Bitmap pic, HttpCallback callback) {
		boolean ok = account != null && !TextUtils.isEmpty(account.getAccessToken()) && content != null && !content.trim().isEmpty();
		if (ok) {
			lastPost = new Post(content, pic);
		}
		callback.onResult(new ModelResult(ok));
	}
}
