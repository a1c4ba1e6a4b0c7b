/*
 * Turns payment-result messages for an AlipayClient into listener callbacks on the handler's
 * thread. Only what 1 is handled: obj is parsed as a PayResult. Status "9000" calls
 * alipayClientDidPaySuccess, and every other status, "8000" included, calls
 * alipayClientDidPayFail. If no listener is set, the result is dropped.
 */
package cn.tormerio.shell.base.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.tormerio.base.utilities.AppLog;

final class AlipayHandler extends Handler {

	final AlipayClient client;

	AlipayHandler(AlipayClient client) {
		this.client = client;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// obj must be a String here; any other type throws ClassCastException.
			PayResult payResult = new PayResult((String) msg.obj);

			// 判断resultStatus 为"9000"则代表支付成功
			String resultStatus = payResult.resultStatus;
			AppLog.d("resuilt-----", resultStatus);

			if (TextUtils.equals(resultStatus, "9000")) {
				if (client.listener != null)
					client.listener.alipayClientDidPaySuccess(client, resultStatus);
			} else if (TextUtils.equals(resultStatus, "8000")) {
				if (client.listener != null)
					client.listener.alipayClientDidPayFail(client, resultStatus);
			} else {
				// 其他值就可以判断为支付失败
				if (client.listener != null)
					client.listener.alipayClientDidPayFail(client, resultStatus);
			}
			break;
		default:
			break;
		}
	}
}
