/*
 * Loads one picture for the zoom screen on a background thread, with a file cache on disk. The
 * picture is read from a cached file named after the last URL segment. If the file is missing or
 * does not decode, the picture is fetched over HTTP and written back as PNG. onPreExecute shows
 * the zoom fragment's loading dialog. onPostExecute dismisses that dialog, stores the bitmap on
 * the fragment and scales it to the screen width, centred vertically in the image view.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class Photo_Gallery_Level2_Layout1_ImageLoadTask extends
		AsyncTask {

	ImageView imageView;
	final Photo_Gallery_Level2_Layout1_Detail_Zoom_Fragment zoomFragment;

	public Photo_Gallery_Level2_Layout1_ImageLoadTask(
			Photo_Gallery_Level2_Layout1_Detail_Zoom_Fragment zoomFragment,
			ImageView imageView) {
		this.zoomFragment = zoomFragment;
		this.imageView = imageView;
	}

	/**
	 * Returns null when the URL is null, the download fails, the status is not 200, or any
	 * exception occurs.
	 */
	private static Bitmap loadBitmap(String... urls) {
		Bitmap temp = null;

		try {
			String url = urls[0];

			if (url != null) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = false;
				opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
				opts.inPurgeable = true;
				opts.inInputShareable = true;
				opts.inSampleSize = 1;

				String picName = null;
				if (url != null && url.length() != 0) {
					// The cache file name is the text after the last '/'. For example, "a/b/c.jpg"
					// gives "c.jpg". Two URLs that end in the same name share one cache file.
					picName = url.substring(url.lastIndexOf("/") + 1);
				}
				File cacheDir = new File(
						Photo_Gallery_Level2_Layout1_Detail_Zoom_Fragment.PHOTOS_DIR);

				if (!cacheDir.exists()) {
					cacheDir.mkdir();
				}
				File result = new File(cacheDir, picName);
				// A cached file that does not decode is deleted, so control falls through to the
				// download below.
				if (result.exists()) {
					FileInputStream fis = new FileInputStream(result.getPath());
					temp = BitmapFactory.decodeStream(fis, null, opts);
					fis.close();

					if (temp != null) {
						return temp;
					} else {
						result.delete();
					}
				}
				// An empty file is created before the download. The decode and write happen only
				// on status 200.
				if (!result.exists()) {
					try {
						result.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(urls[0]);
				HttpResponse response = client.execute(get);
				StatusLine statusLine = response.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				if (statusCode == 200) {
					HttpEntity entity = response.getEntity();

					temp = BitmapFactory.decodeStream(entity.getContent(),
							null, opts);

					FileOutputStream fos = new FileOutputStream(result);
					// The picture is always saved as PNG at quality 100, whatever the extension in
					// the file name.
					temp.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.close();
				}
			}
		} catch (Exception e) {
			// Any failure is only printed. temp keeps whatever was decoded so far, which may be
			// null.
			e.printStackTrace();
		}

		return temp;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadBitmap((String) params[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bit = (Bitmap) result;
		// The dialog is dismissed before the null check, so it also closes when loading failed.
		zoomFragment.onCancelLoadingDialog();
		if (bit != null) {
			zoomFragment.bitmap = bit;
			// Scale factor is screen width over bitmap width. For example, a 720 screen and a
			// 360x500 bitmap give ratio 2 and newHeight 1000. The matrix then shifts the image by
			// (viewHeight - 1000) / 2, which is negative when the scaled picture is taller than
			// the view.
			float ratio = (float) zoomFragment.screenWidth / bit.getWidth();
			imageView.setImageBitmap(bit);
			Matrix matrix = new Matrix();
			matrix.set(imageView.getImageMatrix());
			int newHeight = (int) (bit.getHeight() * ratio);
			matrix.postScale(ratio, ratio, 0, 0);
			matrix.postTranslate(0, (imageView.getHeight() - newHeight) / 2);
			imageView.setImageMatrix(matrix);
		}
		super.onPostExecute(bit);
	}

	@Override
	protected final void onPreExecute() {
		// Runs on the UI thread before doInBackground. The dialog is shown only if the fragment
		// has already created it.
		if (zoomFragment.loadingDialog != null) {
			zoomFragment.loadingDialog.show(StringUtils.getString(
					zoomFragment.context, R.string.str_loading));
		}
		super.onPreExecute();
	}
}
