// Stand-in for the vendor helper lib com.common ImageCache: downloads a file into the cache dir on a worker thread.
package com.common.image;

import android.content.Context;
import android.widget.ProgressBar;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ImageCache {
	private static ImageCache instance;
	private final File dir;

	public interface Callback {
		void onDownloadFinished(String url, String localPath);
	}

	private ImageCache(Context context) {
		dir = new File(context.getCacheDir(), "image_cache");
		dir.mkdirs();
	}

	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCache(context.getApplicationContext());
		}
		return instance;
	}

	public void downloadImageFromUrl(final String url, ProgressBar progressBar, final Callback callback) {
		new Thread() {
			@Override
			public void run() {
				File file = new File(dir, String.valueOf(url.hashCode()));
				String path = null;
				try (InputStream in = new URL(url).openStream()) {
					Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
					path = file.getAbsolutePath();
				} catch (Exception e) {
					e.printStackTrace();
				}
				callback.onDownloadFinished(url, path);
			}
		}.start();
	}
}
