/*
 * Tencent Weibo share engine. It authorizes through the SDK's SSO helper and posts text or picture
 * statuses using the access token kept in the SDK's shared persistent storage. Like the Sina
 * engine, it is a singleton whose static context3 and listener are replaced by getInstance and
 * setWeiboEngineListener, and TencentAuthListener reads both. Authorization state is only the
 * presence of a stored ACCESS_TOKEN, so each share reads it first and reports oauthDidNotAuthorize
 * when it is null or empty. Post outcomes arrive on handler3 as what 1 or what -1 from the Tencent
 * callbacks.
 */
package cn.tormerio.shell.base.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.tencent.weibo.sdk.android.api.WeiboAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.model.AccountModel;

public final class TencentWeiboEngine extends BaseWeiboEngine implements WeiboEngine {

	private static TencentWeiboEngine instance3;
	static Context context3;
	final Handler handler3 = new TencentHandler(this);

	static WeiboEngineListener listener;

	private TencentWeiboEngine() {
		super();
		// 2 identifies Tencent.
		this.setEngineType(2);
	}

	public static TencentWeiboEngine getInstance(Context context) {
		synchronized ("AppsTencentWeiboEngine") {
			if (instance3 == null) {
				instance3 = new TencentWeiboEngine();
			}
		}
		TencentWeiboEngine.context3 = context;
		return instance3;
	}

	public static TencentWeiboEngine getInstance(Context context, WeiboEngineListener listener) {
		synchronized ("AppsTencentWeiboEngine") {
			if (instance3 == null) {
				instance3 = new TencentWeiboEngine();
			}
		}
		TencentWeiboEngine.context3 = context;
		TencentWeiboEngine.listener = listener;
		return instance3;
	}

	/**
	 * authorize for Tencent weibo
	 */
	@Override
	public final void authorize(String appId, String appKey, String appSecret) {
		// appId must be numeric; otherwise Long.valueOf throws NumberFormatException.
		long app_id = Long.valueOf(appId);
		String strKey = Util.getSharePersistent(context3, "ACCESS_TOKEN");
		// With no stored token, registers a TencentAuthListener and starts SSO auth; its
		// onAuthPassed saves the token and signals uCanShareHere. Any stored token counts as
		// authorized, whatever its age.
		if (strKey == null || "".equals(strKey)) {
			AuthHelper.register(context3, app_id, appKey, new TencentAuthListener(this));
			AuthHelper.auth(context3, "");
		} else {
			// 授权已经通过....
			if (listener != null) {
				listener.uCanShareHere();
			}
		}
	}

	@Override
	public final void exit() {
		try {
			// Clears what the SDK keeps in shared persistent storage for context3, the token
			// included, so the next authorize starts SSO again.
			Util.clearSharePersistent(context3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 为外部提供的接口，用户设置分享结果的返回实例
	 */
	public final void setWeiboEngineListener(WeiboEngineListener listener) {
		TencentWeiboEngine.listener = listener;
	}

	/**
	 * share message using TencentWeibo engine.
	 */
	@Override
	public final void share(String msg) {
		String strKey = Util.getSharePersistent(context3, "ACCESS_TOKEN");
		if (strKey == null || "".equals(strKey)) {
			// 用户还没有授权，或者授权时间已过，需要进行重新授权操作...
			if (listener != null) {
				listener.oauthDidNotAuthorize();
			}
		} else {
			AccountModel account = new AccountModel(strKey);
			WeiboAPI weiboAPI = new WeiboAPI(account);
			// Posts text with zero latitude and longitude; TencentTextCallback relays the outcome
			// to handler3.
			weiboAPI.addWeibo(context3, msg, "json", 0d, 0d, 0, 0, new TencentTextCallback(this), null, 4);
		}
	}

	/**
	 * share message using TencentWeibo engine.
	 */
	@Override
	public final void share(String msg, Bitmap mBitmap) {
		String strKey = Util.getSharePersistent(context3, "ACCESS_TOKEN");
		if (strKey == null || "".equals(strKey)) {
			// 用户还没有授权，或者授权时间已过，需要进行重新授权操作...
			if (listener != null) {
				listener.oauthDidNotAuthorize();
			}
		} else {
			// A null bitmap falls back to a text-only post.
			if (mBitmap == null) {
				this.share(msg);
			} else {
				AccountModel account = new AccountModel(strKey);
				WeiboAPI weiboAPI = new WeiboAPI(account);
				// Uploads the bitmap object directly, without saving it to a file first;
				// TencentPicCallback relays the outcome to handler3.
				weiboAPI.addPic(context3, msg, "json", 0D, 0D, mBitmap, 0, 0, new TencentPicCallback(this), null, 4);
			}
		}
	}
}
