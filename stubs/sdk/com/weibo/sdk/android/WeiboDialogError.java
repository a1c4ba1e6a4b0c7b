// Stand-in for the Sina Weibo Android SDK 2.x WeiboDialogError.
package com.weibo.sdk.android;

public class WeiboDialogError extends Throwable {
}
