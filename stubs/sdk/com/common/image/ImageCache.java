// Stand-in for the vendor helper lib com.common ImageCache: downloads a file into the cache dir on a worker thread, showing its progress.
package com.common.image;

import android.content.Context;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URL;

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

	public void downloadImageFromUrl(final String url, final ProgressBar progressBar, final Callback callback) {
		new Thread() {
			@Override
			public void run() {
				File file = new File(dir, String.valueOf(url.hashCode()));
				String path = null;
				try {
					URLConnection conn = new URL(url).openConnection();
					final int length = conn.getContentLength();
					try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
						byte[] buf = new byte[8192];
						final int[] done = {0};
						for (int n; (n = in.read(buf)) > 0;) {
							out.write(buf, 0, n);
							done[0] += n;
							if (progressBar != null && length > 0) {
								progressBar.post(new Runnable() {
									public void run() {
										progressBar.setProgress((int) (done[0] * 100L / length));
									}
								});
							}
						}
					}
					path = file.getAbsolutePath();
				} catch (Exception e) {
					e.printStackTrace();
				}
				callback.onDownloadFinished(url, path);
			}
		}.start();
	}
}
