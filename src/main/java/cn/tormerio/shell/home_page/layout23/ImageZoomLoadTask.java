/*
 * Loads one image for the zoom screen off the UI thread and shows it fitted to the screen width.
 * onPreExecute shows the owner's loading dialog. doInBackground reads the image from a cache file
 * named after the URL's last path segment, or downloads it and writes it back as PNG.
 * onPostExecute closes the dialog, stores the bitmap on the owner and sets a scale-and-center
 * matrix on the view.
 */
package cn.tormerio.shell.home_page.layout23;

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
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ImageZoomLoadTask extends AsyncTask {

	final Home_PageLayout23FragmentDetailImage_Zoom zoom;
	
	ImageView imageView;

	public ImageZoomLoadTask(Home_PageLayout23FragmentDetailImage_Zoom zoom, ImageView imageView) {
		super();
		this.zoom = zoom;
		this.imageView = imageView;
	}

	/**
	 * Returns null when the URL is null, when the server answers with anything other than 200, or
	 * when any exception is thrown; exceptions are caught and printed here, not passed on.
	 */
	private static Bitmap loadBitmap(String... strings) {
		 Bitmap image = null;
		 try {
			 String strUrl = strings[0];
			 if(strUrl != null){
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
					options.inPurgeable = true;
					options.inInputShareable = true;
					options.inSampleSize = 1;
					String dir = null;
					if("".equals(strUrl) || null == strUrl || strUrl.length() == 0){
						dir = null;
					}else{
						// The cache file name is everything after the last slash, so a URL ending
						// in /img/pic.png is cached as pic.png, and URLs with the same last
						// segment share one file.
						dir = strUrl.substring(strUrl.lastIndexOf("/") + 1);
					}
				
					File photosDIR = new File(Home_PageLayout23FragmentDetailImage_Zoom.photosShowDir);
					if (!photosDIR.exists()) {
						photosDIR.mkdir();
					}

					File f = new File(photosDIR, dir);

					if(f.exists()) {
						InputStream is = new FileInputStream(f.getPath());
						Bitmap b = BitmapFactory.decodeStream(is, null, options);
						is.close();
						// A cached file that exists but does not decode is deleted, so the
						// download below replaces it.
						if(null != b){
							return b;
						} else {
							f.delete();
						}
					}
					
					if(!f.exists()) {
						try {
							f.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					
					HttpClient httpClient = new DefaultHttpClient();
					HttpGet request = new HttpGet(strings[0]);
					HttpResponse response = httpClient.execute(request);
					int statusCode = response.getStatusLine().getStatusCode();
					if (statusCode == HttpStatus.SC_OK){
						HttpEntity entity = response.getEntity();
						// The response body is decoded directly and then re-encoded as PNG at
						// quality 100 into the cache file, so later runs take the file branch
						// above.
						Bitmap decoded = BitmapFactory.decodeStream(entity.getContent(), null, options);
						FileOutputStream out = new FileOutputStream(f);
						decoded.compress(Bitmap.CompressFormat.PNG, 100, out);
						out.close();
						image = decoded;
					}
				 }
		} catch (Exception e) {
			e.printStackTrace();
		}
        return image;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return loadBitmap((String) params[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		zoom.onCancelLoadingDialog();
		if (bitmap != null) {
			zoom.bitmap = bitmap;
			// Scales the image to fill the screen width and centers it vertically. For example, a
			// 540x800 bitmap on a 1080-wide screen gives Min 2.0 and a scaled height of 1600, so
			// in a 1920-high view it moves down (1920-1600)/2 = 160 pixels.
			float Min = ((float)zoom.screenWidth / bitmap.getWidth());
			imageView.setImageBitmap(bitmap);
			Matrix matrix = new Matrix();
			matrix.set(imageView.getImageMatrix());
			int newWidth = (int)(bitmap.getHeight() * Min);
			matrix.postScale(Min,Min,0,0);
			matrix.postTranslate(0,(imageView.getHeight() - newWidth) /2);
			imageView.setImageMatrix(matrix);
		}
		super.onPostExecute(bitmap);
	}

	@Override
	protected final void onPreExecute() {
		if(zoom.loadingDialog != null){
			zoom.loadingDialog.show(StringUtils.getString(zoom.context,R.string.str_loading));
		}
		super.onPreExecute();
	}
}
