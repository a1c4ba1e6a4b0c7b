/*
 * Builds a signed Alipay order string from order fields supplied by the caller and from the stored
 * merchant credentials, then starts payment on a new thread. defaultClient returns one shared
 * instance but replaces the static context on every call, so sign and payOrder read credentials
 * from the context passed most recently. Failures caught in payOrder are posted to handler, an
 * AlipayHandler bound to this client, which calls the listener set through
 * setAlipayClientListener.
 */
package cn.tormerio.shell.base.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.vo.AppsPasswordInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public final class AlipayClient {

	/**
	 * Created lazily in defaultClient and then reused by every later call.
	 */
	private static AlipayClient instance;

	/**
	 * Static and overwritten by each defaultClient call, so AppsPasswordInfo lookups use whichever
	 * context was passed last.
	 */
	static Context context;
	/**
	 * Created along with the client, so its messages are handled on the looper of the thread that
	 * first built the client.
	 */
	Handler handler = new AlipayHandler(this);
	AlipayClientListener listener;

	private AlipayClient() {

	}

	public static AlipayClient defaultClient(Context context) {
		synchronized ("AppsAlipayClient") {
			AlipayClient.context = context;
			if (instance == null) {
				instance = new AlipayClient();
			}
		}
		return instance;
	}

	public final void payOrder(Map<String, String> params) {
		try {
			// A missing key gives null, which StringBuilder appends as the text "null". A null
			// notifyURL makes URLEncoder.encode throw, which lands in the catch below.
			String orderNo = params.get("orderNo");
			String orderTitle = params.get("orderTitle");
			String orderDesc = params.get("orderDesc");
			String orderPrice = params.get("orderPrice");
			String notifyURL = params.get("notifyURL");

			// 构造支付订单参数信息
			StringBuilder signInfo = new StringBuilder();
			// Each value is wrapped in double quotes and the pairs are joined with &, as in
			// partner="P"&seller_id="S"&out_trade_no="42"... The string is signed exactly as
			// built, so changing the order or the quoting changes the signature.
			signInfo.append("partner=\"").append(AppsPasswordInfo.getInstance(context).partner);
			signInfo.append("\"&seller_id=\"").append(AppsPasswordInfo.getInstance(context).sellerAccount);
			signInfo.append("\"&out_trade_no=\"").append(orderNo);
			signInfo.append("\"&subject=\"").append(orderTitle);
			signInfo.append("\"&body=\"").append(orderDesc);
			signInfo.append("\"&total_fee=\"").append(orderPrice);
			signInfo.append("\"&notify_url=\"").append(URLEncoder.encode(notifyURL));
			signInfo.append("\"&service=\"mobile.securitypay.pay");
			signInfo.append("\"&payment_type=\"1");
			signInfo.append("\"&_input_charset=\"utf-8");
			signInfo.append("\"&return_url=\"").append(URLEncoder.encode("http://www.baidu.com"));
			signInfo.append("\"&payment_type=\"1");
			signInfo.append("\"&it_b_pay=\"30m");// 交易关闭时间
			signInfo.append("\"");

			AppLog.i("AppsAlipayClient", signInfo + " |");
			String info = new String(signInfo);

			// Signing happens before sign and sign_type are appended, so those two fields are not
			// part of the signed content.
			String sign = sign(info);
			try {
				// The signature is URL-encoded as UTF-8; if that charset were unsupported, the raw
				// signature would be kept.
				sign = URLEncoder.encode(sign, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			info = info + "&sign=" + "\"" + sign + "\"";

			info += "&sign_type=\"RSA\"";

			AppLog.i("AppsAlipayClient", info + " |");
			// start the Alipay pay...
			Runnable alipayRunnable = new PayRunnable(this, info);
			Thread alipayThread = new Thread(alipayRunnable);
			alipayThread.start();
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while building or signing is posted as what 1 with obj "fail", the
			// same what that AlipayHandler treats as a payment result.
			Message msg = new Message();
			msg.what = 1;
			msg.obj = "fail";
			handler.sendMessage(msg);
		}
	}

	public final void setAlipayClientListener(AlipayClientListener listener) {
		this.listener = listener;
	}

	/**
	 * sign the order info.
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public final String sign(String content) {
		// Signs through SignUtils with the private key that AppsPasswordInfo returns for the
		// current static context.
		return SignUtils.sign(content, AppsPasswordInfo.getInstance(context).getPrivate_key());
	}
}
