// Stand-in for the old WeChat Android SDK WXMediaMessage.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public IMediaObject mediaObject;
	public byte[] thumbData;
	public String description;

	public interface IMediaObject {
	}
}
