/*
 * Callbacks that report the outcome of an AlipayClient payment with the raw result string from the
 * payment SDK.
 */
package cn.tormerio.shell.base.alipay;

public interface AlipayClientListener {
	void alipayClientDidPaySuccess(AlipayClient client, String result);

	void alipayClientDidPayFail(AlipayClient client, String result);
}
