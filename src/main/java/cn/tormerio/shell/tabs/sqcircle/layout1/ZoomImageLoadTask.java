/*
 * Loads the picture for the zoom fragment in the background. The file under photoDir named after
 * the URL's last path segment is used when it exists; otherwise the URL is fetched with an HTTP
 * GET. The image is decoded at full size in ARGB_8888. onPreExecute shows the fragment's loading
 * dialog. onPostExecute dismisses it, stores the bitmap on the fragment, and scales the image to
 * screen width, centered vertically through the image matrix. The download path decodes straight
 * from the response and does not write the cache file.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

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
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ZoomImageLoadTask extends AsyncTask{
	final SQCircleLayout1Fragment_tabs_Comment_Zoom_layout1 zoomFragment;
	/**
	 * 图片显示控件
	 */
	ImageView imageView;
	public ZoomImageLoadTask(SQCircleLayout1Fragment_tabs_Comment_Zoom_layout1 zoomFragment,ImageView imageView){
		this.zoomFragment = zoomFragment;
		this.imageView = imageView;
	}
	private static Bitmap loadBitmap(String... params) {
		Bitmap bitmap = null;
		try {
			if (params[0] != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inPurgeable = true;
				options.inInputShareable = true;
				// A sample size of 1 means no downsampling. An OutOfMemoryError during decoding is
				// caught below and leaves the result null.
				options.inSampleSize = 1;
				String prefix = null;
				// Example: ".../img/p.jpg" gives the file name "p.jpg". An empty URL leaves prefix
				// null, so new File throws a NullPointerException that the outer catch absorbs,
				// and the result is null.
				if (params[0] != null && params[0].length() != 0) {
					prefix = params[0].substring(params[0].lastIndexOf("/") + 1);
				}
				File imageDir = new File(SQCircleLayout1Fragment_tabs_Comment_Zoom_layout1.photoDir);
	
				if (!imageDir.exists()) {
					// mkdir creates only the last directory level, so photoDir's parent must
					// already exist.
					imageDir.mkdir();
				}
				File f = new File(imageDir, prefix);
				try {
					if (f.exists()) {
						FileInputStream in = new FileInputStream(f.getPath());
						bitmap = BitmapFactory.decodeStream(in,null, options);
						in.close();
					} else {
						HttpClient client = new DefaultHttpClient();
						HttpGet request = new HttpGet(params[0]);
						HttpResponse response = client.execute(request);
						int responseCode = response.getStatusLine().getStatusCode();
						// Any status other than 200 leaves the bitmap null, and the image view
						// stays unchanged.
						if (responseCode == 200) {
							bitmap = BitmapFactory.decodeStream(response.getEntity().getContent(), null, options);
						}
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	@Override
	protected Object doInBackground(Object... params) {
		return loadBitmap((String[]) params);
	}
	@Override
	protected void onPostExecute(Object result) {
		Bitmap bm = (Bitmap) result;
		zoomFragment.onCancelLoadingDialog();
		if(null != bm){
			zoomFragment.bitmap = bm;
			// Example: screenWidth 1080 and a 540 x 400 bitmap give scale 2.0 and a scaled height
			// of 800. In a 1600 px view, the image is then shifted down (1600 - 800) / 2 = 400 px.
			float scale = (float) zoomFragment.screenWidth / bm.getWidth();//计算出缩放比例
			imageView.setImageBitmap(bm);//设置当前图片
			Matrix matrix = new Matrix();
			// Starts from the view's current matrix and scales about the top-left corner, so the
			// translation is applied after the scale.
			matrix.set(imageView.getImageMatrix());
			float scaleWidth = scale;
			float scaleHeight = scale;
			int imageHeight = (int) (bm.getHeight() * scaleHeight);
			matrix.postScale(scaleWidth, scaleHeight, 0, 0);
			matrix.postTranslate(0, (imageView.getHeight() - imageHeight)/2);
			imageView.setImageMatrix(matrix);
		}
		super.onPostExecute(bm);
	}
	@Override
	protected void onPreExecute() {
		// The loading dialog is shown only when the fragment already created it, with the
		// str_loading text.
		if(zoomFragment.loadingDialog != null){
			zoomFragment.loadingDialog.show(StringUtils.getString(zoomFragment.context, R.string.str_loading));
		}
		super.onPreExecute();
	}
}
