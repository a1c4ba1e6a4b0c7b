// Stand-in for the vendor helper lib com.common ImageDownloader (only constructed by the app).
package com.common.image;

import android.content.Context;

public class ImageDownloader {
	public ImageDownloader(Context context) {
	}
}
