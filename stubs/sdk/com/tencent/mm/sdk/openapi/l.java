// Stand-in for the old WeChat Android SDK SendMessageToWX.Req under its shrunk name l (a transaction, b message, c scene).
package com.tencent.mm.sdk.openapi;

public class l {
	public String a;
	public WXMediaMessage b;
	public int c;
}
