/*
 * Sina Weibo share engine. It authorizes through the Weibo SDK, keeps the resulting OAuth2 token,
 * and posts text or text-with-image statuses. The instance is a process-wide singleton, but
 * context2 and listener are static and are overwritten by getInstance and setWeiboEngineListener,
 * so callbacks go to whoever registered last. authorize must succeed before the share methods post
 * anything, either through a still-valid saved token or through onComplete; until then share
 * reports oauthDidNotAuthorize. Request outcomes come back as messages on handler2 from the Sina
 * listener classes.
 */
package cn.tormerio.shell.base.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import cn.tormerio.base.utilities.AssetBitmapLoader;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.keep.AccessTokenKeeper;

public final class SinaWeiboEngine extends BaseWeiboEngine implements WeiboEngine, WeiboAuthListener {

	private static SinaWeiboEngine instance2;
	private static Context context2;
	/**
	 * Set only by authorize, from storage, or by onComplete; exit clears it.
	 */
	private Oauth2AccessToken token;
	static WeiboEngineListener listener;
	/**
	 * Receives what 1 or what -1 from the Sina request listeners.
	 */
	final Handler handler2 = new SinaHandler(this);

	private SinaWeiboEngine() {
		super();
		// 3 identifies Sina; TencentWeiboEngine uses 2.
		this.setEngineType(3);
	}

	public static SinaWeiboEngine getInstance(Context context) {
		synchronized ("AppsSinaWeiboEngine") {
			if (instance2 == null) {
				instance2 = new SinaWeiboEngine();
			}
		}
		// The context is replaced on every call, even when the instance already existed.
		SinaWeiboEngine.context2 = context;
		return instance2;
	}

	public static SinaWeiboEngine getInstance(Context context, WeiboEngineListener listener) {
		synchronized ("AppsSinaWeiboEngine") {
			if (instance2 == null) {
				instance2 = new SinaWeiboEngine();
			}
		}
		SinaWeiboEngine.context2 = context;
		// This overload also replaces the shared static listener.
		SinaWeiboEngine.listener = listener;
		return instance2;
	}

	@Override
	public final void authorize(String appId, String appKey, String appSecret) {
		Weibo weibo = Weibo.getInstance(appId, appSecret);
		// A saved token that is still valid skips the dialog and goes straight to uCanShareHere.
		// Otherwise the SDK dialog reports back to onComplete, onCancel, onError or
		// onWeiboException on this object.
		token = AccessTokenKeeper.readAccessToken(context2);
		if (token != null && token.isSessionValid()) {
			// 授权已经通过....
			if (listener != null) {
				listener.uCanShareHere();
			}
		} else {
			// 授权没有通过，需要授权....
			weibo.authorize(context2, this);
		}
	}

	@Override
	public final void exit() {
		try {
			token = null;
			// Drops both the in-memory token and the persisted token, so the next authorize shows
			// the dialog again.
			AccessTokenKeeper.clear(context2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消授权
	 */
	@Override
	public final void onCancel() {
		if (listener != null) {
			listener.oauthDidAuthorizeCancel();
		}
	}

	@Override
	public final void onComplete(Bundle values) {
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		String uid = values.getString("uid");
		// expires_in is passed as the string taken from the bundle. A token that is not
		// session-valid is neither saved nor reported, so the listener hears nothing in that case.
		this.token = new Oauth2AccessToken(token, expires_in, uid);
		if (this.token.isSessionValid()) {
			// Persisted so that a later authorize can reuse it without the dialog.
			AccessTokenKeeper.keepAccessToken(context2, this.token);
			if (listener != null) {
				listener.oauthDidAuthorizeSuccess(this.token);
			}
			if (listener != null) {
				listener.uCanShareHere();
			}
		}
	}

	@Override
	public final void onError(WeiboDialogError e) {
		if (listener != null) {
			listener.oauthDidAuthorizeError(e);
		}
	}

	@Override
	public final void onWeiboException(WeiboException e) {
		if (listener != null) {
			listener.oauthDidAuthorizeError(e);
		}
	}

	public final void setWeiboEngineListener(WeiboEngineListener listener) {
		SinaWeiboEngine.listener = listener;
	}

	/** 使用微博作者的接口分享微博信息 */
	@Override
	public final void share(String msg) {
		if (token != null && token.isSessionValid()) {
			StatusesAPI api = new StatusesAPI(token);
			// Text-only update through StatusesAPI with the two trailing string arguments empty;
			// SinaUpdateListener relays the result to handler2.
			api.update(msg, "", "", new SinaUpdateListener(this));
		} else {
			// 用户还没有授权，或者授权时间已过，需要进行重新授权操作...
			if (listener != null) {
				listener.oauthDidNotAuthorize();
			}
		}
	}

	/** 使用微博作者的接口分享微博信息 */
	@Override
	public final void share(String msg, Bitmap shareImage) {
		if (token != null && token.isSessionValid()) {
			String imagePath = "";
			if (shareImage != null) {
				// The bitmap is written to "temp.png" through AssetBitmapLoader so that it can be
				// uploaded by path; every share reuses that file name.
				imagePath = AssetBitmapLoader.getInstance().saveBitmap(context2, shareImage, "temp.png");
			}
			// 如果图片路径为空内容，则上传一条没有图像的微博...
			if (imagePath == null || imagePath.equals("") || (imagePath != null && imagePath.trim().equals(""))) {
				this.share(msg);
			} else {
				StatusesAPI api = new StatusesAPI(token);
				api.upload(msg, imagePath, "", "", new SinaUploadBitmapListener(this));
			}
		} else {
			// 用户还没有授权，或者授权时间已过，需要进行重新授权操作...
			if (listener != null) {
				listener.oauthDidNotAuthorize();
			}
		}
	}

	/** 使用微博作者的接口分享微博信息 */
	public final void share(String msg, String shareImage) {
		if (token != null && token.isSessionValid()) {
			// A non-blank path is uploaded directly with SinaUploadPathListener; a null, empty or
			// whitespace-only path falls back to the text-only share.
			if (shareImage != null && !shareImage.equals("") && (shareImage != null && !shareImage.trim().equals(""))) {
				StatusesAPI api = new StatusesAPI(token);
				api.upload(msg, shareImage, "", "", new SinaUploadPathListener(this));
			} else {
				this.share(msg);
			}
		} else {
			// 用户还没有授权，或者授权时间已过，需要进行重新授权操作...
			if (listener != null) {
				listener.oauthDidNotAuthorize();
			}
		}
	}
}
