// Stand-in for the old WeChat Android SDK SendMessageToWX: its Req carries the message to send.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
	public static class Req {
		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
