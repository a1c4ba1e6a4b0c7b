/*
 * Singleton engine that shares text or an image through the WeChat SDK API and reports failures to
 * a static listener. getInstance stores the context before first construction, because the
 * constructor creates and registers the API with it; later calls reuse the instance but still
 * replace the stored context. Each share method checks that the app is installed, then builds a
 * media message with a timestamped transaction id and sends it. An image share with a null bitmap
 * falls back to the text path, and exit unregisters the API.
 */
package cn.tormerio.shell.base.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import cn.tormerio.shell.liuanqicheweixiu.R;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

import net.sourceforge.simcpux.Util;

public final class WeChatEngine extends BaseWeiboEngine implements WeiboEngine {

	private com.tencent.mm.sdk.openapi.IWXAPI api;
	private static WeChatEngine instance;
	private static Context context;

	private WeChatEngine() {
		super();
		setEngineType(1);
		api = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

	public final void setWeiboEngineListener(WeiboEngineListener weiboListener) {
		weiboEngineListener = weiboListener;
	}

	final Handler handler = new WeChatHandler(this);

	/**
	 * Builds a transaction id from a prefix plus the current milliseconds: "img" at 1000 gives
	 * "img1000", and a null prefix yields the digits alone.
	 */
	private static String appendTimestamp(String original) {
		if (original == null) {
			return String.valueOf(System.currentTimeMillis());
		}
		return new StringBuilder().append(original)
				.append(System.currentTimeMillis()).toString();
	}

	public final void response(int requestCode, int resultCode, Intent data) {
		Log.e("WECHAT  =====  respoonse", data + " |");
	}

	@Override
	public final void share(final String text, final Bitmap bitmap) {
		// 判断是否安装微信
		if (!api.isWXAppInstalled()) {
			if (weiboEngineListener != null) {
				weiboEngineListener.oauthDidAuthorizeError("WeChat Not Installed");;
			}
		} else if (bitmap == null) {
			share(text);
		} else {
			WXImageObject imgObj = new WXImageObject(bitmap);

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;

			// The 150 by 150 thumbnail is made before the source bitmap is recycled, since scaling
			// needs its pixels.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
			bitmap.recycle();
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = appendTimestamp("img");
			req.message = msg;
			req.scene = 1;
			api.sendReq(req);
		}
	}

	@Override
	public final void share(String context) {
		// 判断是否安装微信
		if (!api.isWXAppInstalled()) {
			if (weiboEngineListener != null) {
				weiboEngineListener.oauthDidAuthorizeError("WeChat Not Installed");
			}
			// Unlike the image path, the text path also shows a toast, which reads the static
			// context stored by getInstance.
			Toast.makeText(
					WeChatEngine.context,
					WeChatEngine.context.getResources().getString(
							R.string.share_not_install_weixin),
					Toast.LENGTH_SHORT).show();
		} else {
			WXTextObject textObj = new WXTextObject();
			textObj.text = context;

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = context;

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = appendTimestamp("text");
			req.message = msg;
			req.scene = 1;
			api.sendReq(req);
		}
	}

	public static WeChatEngine getInstance(Context c) {
		// the constructor reads the context, so it must be set first
		context = c;
		synchronized ("AppsWeChatEngine") {
			if (instance == null) {
				instance = new WeChatEngine();
			}
		}
		return instance;
	}

	public static WeChatEngine getInstance(Context c, WeiboEngineListener instance) {
		context = c;
		synchronized ("AppsWeChatEngine") {
			if (WeChatEngine.instance == null) {
				WeChatEngine.instance = new WeChatEngine();
			}
		}
		// The listener is static, so one listener is shared by every caller and is replaced on
		// each call here or through setWeiboEngineListener.
		weiboEngineListener = instance;
		return WeChatEngine.instance;
	}

	@Override
	public final void authorize(String appKey, String secretKey,
			String callBackURL) {
		// 判断是否安装微信
		if (!api.isWXAppInstalled()) {
			if (weiboEngineListener != null) {
				weiboEngineListener.oauthDidAuthorizeError("WeChat Not Installed");
			}
		}
	}

	@Override
	public final void exit() {
		api.unregisterApp();
	}

	static WeiboEngineListener weiboEngineListener;

}
