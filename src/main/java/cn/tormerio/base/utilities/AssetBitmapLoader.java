/*
 * Lazily created singleton that loads bitmaps from class-path resources into a path-keyed memory
 * cache, and reads and writes image files under external storage or, without an SD card, the app's
 * files directory. Local copies are named after the last segment of their URL inside a folder
 * named after the package.
 */
package cn.tormerio.base.utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

public class AssetBitmapLoader {

	/**
	 * Created on the first getInstance call; that method is synchronized, so only one instance is
	 * made.
	 */
	private static AssetBitmapLoader instance;
	/**
	 * Entries are never removed; a recycled bitmap is loaded again and replaces its entry.
	 */
	private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

	public static synchronized AssetBitmapLoader getInstance() {
		if (instance == null) {
			instance = new AssetBitmapLoader();
		}
		return instance;
	}

	public Bitmap getBitmap(Context context, String path) {
		if (path == null) {
			return null;
		}
		Bitmap bitmap = cache.get(path);
		if (bitmap == null || bitmap.isRecycled()) {
			try {
				// The path is resolved through the class loader, as with the
				// assets/projectinfo/... paths that MoreListAdapter passes.
				InputStream in = AssetBitmapLoader.class.getClassLoader().getResourceAsStream(path);
				// A missing resource, an exception or data that does not decode gives null, and
				// nothing is cached.
				if (in == null) {
					return null;
				}
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				return null;
			}
			if (bitmap != null) {
				cache.put(path, bitmap);
			}
		}
		return bitmap;
	}

	public String getStoragePath(Context context, String subDir) {
		// ImageUtils decides between external storage and the files directory.
		File root = ImageUtils.isHasSdcard() ? Environment.getExternalStorageDirectory() : context.getFilesDir();
		File dir = new File(root, subDir);
		// The result of mkdirs is ignored, so the path is returned even when the folder could not
		// be made.
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	File localFile(Context context, String url, String dir) {
		String dirPath = getStoragePath(context, context.getPackageName() + "/" + dir);
		// E.g. url a/b/pic.png with dir thumbs gives <root>/<package>/thumbs/pic.png; a url
		// without a slash is used whole, and two urls ending in the same name share one file.
		return new File(dirPath, url.substring(url.lastIndexOf('/') + 1));
	}

	public void saveImageToLocal(Context context, Bitmap bitmap, String url, String dir) {
		if (bitmap != null && url != null) {
			// Saved as PNG, which is lossless and ignores the quality value.
			save(bitmap, localFile(context, url, dir), Bitmap.CompressFormat.PNG, 100);
		}
	}

	public Bitmap getImageFromLocal(Context context, String url, String dir) {
		String path = getImagePathFromLocal(context, url, dir);
		// Null both when no file exists and when the file fails to decode.
		return path == null ? null : BitmapFactory.decodeFile(path);
	}

	public String getImagePathFromLocal(Context context, String url, String dir) {
		if (url == null) {
			return null;
		}
		File file = localFile(context, url, dir);
		return file.exists() ? file.getAbsolutePath() : null;
	}

	public String saveBitmap(Context context, Bitmap bitmap, String fileName) {
		File file = new File(getStoragePath(context, context.getPackageName()), fileName);
		return save(bitmap, file, Bitmap.CompressFormat.PNG, 100);
	}

	public static String renameBitmap(Bitmap bitmap, String fileName, float ratio) {
		if (bitmap == null) {
			return null;
		}
		// ratio 0.75 gives quality 75, and the result is clamped to 30..100, so 0.1 gives 30 and
		// 1.5 gives 100.
		int quality = Math.max(30, Math.min(100, (int) (ratio * 100)));
		// This always writes to the external storage root as JPEG, with no SD card check.
		return save(bitmap, new File(Environment.getExternalStorageDirectory(), fileName), Bitmap.CompressFormat.JPEG, quality);
	}

	private static String save(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
		try {
			// Any exception, including a null bitmap, gives a null path, so callers cannot tell
			// those cases apart.
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(format, quality, out);
			out.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			return null;
		}
	}
}
