/*
 * Runs the Alipay SDK payment call on a worker thread and hands its raw result to the client's
 * handler, which processes it on that handler's thread.
 */
package cn.tormerio.shell.base.alipay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class PayRunnable implements Runnable {
	final AlipayClient client;
	final String payInfo;

	PayRunnable(AlipayClient client, String payInfo) {
		this.client = client;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		// PayTask.pay blocks until the payment flow ends, so this runnable must run off the main
		// thread. AlipayClient.context must be an Activity or the cast throws.
		String result = new PayTask((Activity) AlipayClient.context).pay(payInfo);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		// what = 1 and the result string in obj is the message the client's handler receives.
		client.handler.sendMessage(msg);
	}
}
