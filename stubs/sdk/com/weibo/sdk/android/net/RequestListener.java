// Stand-in for the Sina Weibo Android SDK 2.x RequestListener.
package com.weibo.sdk.android.net;

import java.io.IOException;

public interface RequestListener {
	void onComplete(String response);

	void onIOException(IOException e);
}
