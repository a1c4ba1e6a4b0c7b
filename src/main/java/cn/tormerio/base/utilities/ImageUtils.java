/*
 * Static helpers that decode a bitmap from a file, check whether external storage is mounted, and
 * insert a suffix into an image URL's file name.
 */
package cn.tormerio.base.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

public class ImageUtils {

	public static Bitmap readPictureFroSDK(String path, int inSampleSize) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A value of 2 decodes at half width and height; Throwable is caught, so even
			// OutOfMemoryError yields null.
			options.inSampleSize = inSampleSize;
			return BitmapFactory.decodeFile(path, options);
		} catch (Throwable e) {
			return null;
		}
	}

	public static boolean isHasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String dealImageURL(String url, String suffix) {
		if (url == null) {
			return null;
		}
		int dot = url.lastIndexOf('.');
		// A dot at or before the last slash is not an extension: 'img.v2/pic' with '_s' gives
		// 'img.v2/pic_s', while 'dir/pic.jpg' gives 'dir/pic_s.jpg'.
		if (dot <= url.lastIndexOf('/')) {
			return url + suffix;
		}
		return url.substring(0, dot) + suffix + url.substring(dot);
	}
}
