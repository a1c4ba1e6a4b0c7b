/*
 * Handles Tencent Weibo SSO results for TencentWeiboEngine, using that engine's static context3
 * and listener. On success it saves the token fields under fixed keys; TencentWeiboEngine later
 * reads ACCESS_TOKEN back to decide whether sharing is authorized. It then tells the listener that
 * authorization succeeded and that sharing can start. A failure passes the code and message to the
 * listener, and a missing or mismatched Weibo app opens the SDK's Authorize screen instead.
 */
package cn.tormerio.shell.base.share;

import android.content.Intent;

import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.Authorize;
import com.tencent.weibo.sdk.android.component.sso.OnAuthListener;
import com.tencent.weibo.sdk.android.component.sso.WeiboToken;

final class TencentAuthListener implements OnAuthListener {

	final TencentWeiboEngine engine;

	TencentAuthListener(TencentWeiboEngine engine) {
		this.engine = engine;
	}

	@Override
	public final void onAuthFail(int result, String err) {
		if (TencentWeiboEngine.listener != null) {
			// The error object is an Object array holding the boxed result code and the error
			// string.
			TencentWeiboEngine.listener.oauthDidAuthorizeError(new Object[] { result, err });
		}
	}

	@Override
	public final void onAuthPassed(String name, WeiboToken token) {

		Util.saveSharePersistent(TencentWeiboEngine.context3, "ACCESS_TOKEN", token.accessToken);
		Util.saveSharePersistent(TencentWeiboEngine.context3, "EXPIRES_IN", String.valueOf(token.expiresIn));
		Util.saveSharePersistent(TencentWeiboEngine.context3, "OPEN_ID", token.openID);
		Util.saveSharePersistent(TencentWeiboEngine.context3, "REFRESH_TOKEN", token.refreshToken);
		// CLIENT_ID comes from the SDK config property APP_KEY, not from the token.
		Util.saveSharePersistent(TencentWeiboEngine.context3, "CLIENT_ID", Util.getConfig().getProperty("APP_KEY"));
		// The authorization time is stored in seconds, as currentTimeMillis divided by 1000.
		Util.saveSharePersistent(TencentWeiboEngine.context3, "AUTHORIZETIME", String.valueOf(System.currentTimeMillis() / 1000l));

		// The listener receives the access token as read back from storage.
		String strKey = Util.getSharePersistent(TencentWeiboEngine.context3, "ACCESS_TOKEN");

		if (TencentWeiboEngine.listener != null) {
			TencentWeiboEngine.listener.oauthDidAuthorizeSuccess(strKey);
		}
		if (TencentWeiboEngine.listener != null) {
			TencentWeiboEngine.listener.uCanShareHere();
		}
	}

	@Override
	public final void onWeiBoNotInstalled() {
		// Both fallback callbacks start the same Authorize activity from context3.
		Intent i = new Intent(TencentWeiboEngine.context3, Authorize.class);
		TencentWeiboEngine.context3.startActivity(i);
	}

	@Override
	public final void onWeiboVersionMisMatch() {
		Intent i = new Intent(TencentWeiboEngine.context3, Authorize.class);
		TencentWeiboEngine.context3.startActivity(i);
	}
}
