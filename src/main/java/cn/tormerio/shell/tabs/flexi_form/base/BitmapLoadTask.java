/*
 * Loads an image for the zoom-image fragment off the UI thread and shows it fitted to the screen
 * width. onPreExecute shows the fragment's loading dialog. doInBackground reads a file named after
 * the URL's last path segment from the fragment's cache directory, or downloads the image by HTTP
 * GET if that file is absent. onPostExecute closes the dialog, stores the bitmap on the fragment
 * and applies a scaling matrix to the ImageView.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.File;
import java.io.FileInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.client.methods.HttpGet;

public final class BitmapLoadTask extends AsyncTask {
	public BitmapLoadTask(
			Flexi_Form_BaseSharedDetail_ZoomImageFragment zoomImageFragment,
			ImageView targetView) {
		this.zoomFragment = zoomImageFragment;
		this.imageView = targetView;
	}

	/**
	 * Only param[0] is read as the URL; the result is null when it is null, when the server
	 * answers with anything but 200, or when an exception is caught and printed.
	 */
	private static Bitmap loadBitmap(String... param) {
		Bitmap bitmap = null;

		try {
			String url = param[0];
			if (url != null) {
				BitmapFactory.Options options;
				(options = new BitmapFactory.Options()).inJustDecodeBounds = false;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inPurgeable = true;
				options.inInputShareable = true;
				options.inSampleSize = 1;
				String fileName = null;
				if(url != null && url.length() != 0) {
					// The cache file name is the text after the last slash, e.g. "img/a/p.png"
					// gives "p.png"; with no slash lastIndexOf returns -1 and the whole string is
					// kept.
					fileName = url.substring(url.lastIndexOf("/") + 1);
				}
				File cacheDir;
				if(!(cacheDir = new File(Flexi_Form_BaseSharedDetail_ZoomImageFragment.imageCacheDir)).exists()) {
					cacheDir.mkdir();
				}

				// 优先读取本地缓存，否则从网络下载
				File cachedFile;
				if((cachedFile = new File(cacheDir, fileName)).exists()) {
					FileInputStream stream = new FileInputStream(cachedFile.getPath());
					bitmap = BitmapFactory.decodeStream(stream, null, options);
					stream.close();
				} else {
					HttpResponse resHttpResponse;
					// The response body is decoded straight from the stream.
					if((resHttpResponse = (new DefaultHttpClient()).execute(new HttpGet(param[0]))).getStatusLine()
							.getStatusCode() == 200) {
						bitmap = BitmapFactory.decodeStream(resHttpResponse.getEntity().getContent(), null, options);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	protected final Object doInBackground(Object[] param) {
		return loadBitmap((String[]) param);
	}

	protected final void onPostExecute(Object param) {
		Bitmap bitmap = (Bitmap) param;
		// The dialog is closed before the null check, so it also closes when loading returned
		// nothing.
		this.zoomFragment.onCancelLoadingDialog();
		if (bitmap != null) {
			this.zoomFragment.bitmap = bitmap;
			// 按宽度缩放并垂直居中
			float scale = (float)this.zoomFragment.screenWidth / (float)bitmap.getWidth();
			this.imageView.setImageBitmap(bitmap);
			Matrix matrix;
			(matrix = new Matrix()).set(this.imageView.getImageMatrix());
			// Example: screenWidth 720 and a 360x500 bitmap give scale 2.0 and scaledHeight 1000;
			// in a view 1200 pixels high the shift is (1200 - 1000) / 2 = 100, and a taller image
			// gets a negative shift.
			int scaledHeight = (int)((float)bitmap.getHeight() * scale);
			matrix.postScale(scale, scale, 0.0F, 0.0F);
			matrix.postTranslate(0.0F, (float)((int)((float)(this.imageView.getHeight() - scaledHeight) / 2.0F)));
			this.imageView.setImageMatrix(matrix);
		}

		super.onPostExecute(bitmap);
	}

	protected final void onPreExecute() {
		// Runs on the UI thread before doInBackground; no dialog is shown when the fragment has
		// none.
		if (this.zoomFragment.loadingDialog != null) {
			this.zoomFragment.loadingDialog.show(StringUtils.getString(this.zoomFragment.context, R.string.str_loading));
		}

		super.onPreExecute();
	}

	ImageView imageView;
	final Flexi_Form_BaseSharedDetail_ZoomImageFragment zoomFragment;
}
