/*
 * Loads one picture for a zoom layout on a background thread and shows it in the given ImageView.
 * The first execute parameter is the picture URL. It tries three sources in order: ImageLoader's
 * local copy for the layout's imageUrl, then a file in PHOTOS_SHOW_DIR named after the URL's last
 * path segment, then an HTTP GET. onPreExecute shows the layout's loading dialog. onPostExecute
 * closes the dialog and, when a bitmap came back, stores it on the layout, redraws the view and
 * saves it through ImageLoader.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * <h1>图片异步获取</h1>
 * <p>如果本地缓存存在，从本地加载图片，否则从网络获取</p>
 * 
 */
public final class ImageLoadTask extends AsyncTask {

	final SQPhoto_Info_Tab_Level1LayoutBase_Zoom_layout1 zoomLayout;
	ImageView imageView;
		
	public ImageLoadTask (SQPhoto_Info_Tab_Level1LayoutBase_Zoom_layout1 zoomLayout,ImageView imageView){
		this.zoomLayout = zoomLayout;
		this.imageView = imageView;
	}

	/**
	 * Returns null when the URL is null, when the response status is not 200, when decoding fails,
	 * or when any Exception or OutOfMemoryError is caught. Otherwise it returns the first bitmap
	 * found.
	 */
	private Bitmap loadBitmap(String... params) {
		Bitmap bitmap = null;
		try {
			String pictureURL = params[0];
			if (pictureURL == null)
				return bitmap;
			// The local lookup is keyed by zoomLayout.imageUrl, not by params[0]; the file and
			// network steps below use params[0].
			bitmap = ImageLoader.getImageFromLocal(zoomLayout.getActivity(), zoomLayout.imageUrl);
			if (bitmap != null) {
				return bitmap;
			}
			BitmapFactory.Options opt = new BitmapFactory.Options();
	        opt.inJustDecodeBounds = false;  
	        opt.inPreferredConfig = Bitmap.Config.ARGB_8888; 
	        opt.inPurgeable = true;
	        opt.inInputShareable = true;  
	        opt.inSampleSize = 1; 
	        
			String fileName = null;
			if (pictureURL != null && pictureURL.length() != 0) {
				// Takes the text after the last slash, so "a/b/pic.jpg" gives "pic.jpg". A URL
				// with no slash is used whole, since lastIndexOf returns -1 and the substring
				// starts at 0.
				fileName = pictureURL.substring(pictureURL.lastIndexOf("/") + 1);
			}
			File dir = new File(SQPhoto_Info_Tab_Level1LayoutBase_Zoom_layout1.PHOTOS_SHOW_DIR);
			if (!dir.exists()) {
				// mkdir creates only the last directory level, so the parent of PHOTOS_SHOW_DIR
				// must already exist.
				dir.mkdir();
			}
			File file = new File(dir, fileName);
			try{
				if (file.exists()) {
					FileInputStream is = new FileInputStream(file.getPath());
					bitmap = BitmapFactory.decodeStream(is, null, opt);
					is.close();
				} else {
					HttpClient HClient = new DefaultHttpClient();
					HttpGet Get = new HttpGet(params[0]);
					HttpResponse HResponse = HClient.execute(Get);
					// Any status other than 200 leaves bitmap null, and onPostExecute then only
					// closes the dialog.
					if (HResponse.getStatusLine().getStatusCode() == 200) {
						HttpEntity HEntity = HResponse.getEntity();
						InputStream iStream = HEntity.getContent();
						bitmap = BitmapFactory.decodeStream(iStream, null, opt);
					}
				}
			}catch(OutOfMemoryError e){
				// OutOfMemoryError is an Error rather than an Exception, so it needs this inner
				// catch; the bitmap stays null.
				e.printStackTrace();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadBitmap((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bmp = (Bitmap) result;
		zoomLayout.onCancelLoadingDialog();
		// The dialog is closed whether or not loading worked, but the layout is updated and the
		// picture saved only for a non-null bitmap.
		if(bmp!=null){
			zoomLayout.bitmap = bmp;
			zoomLayout.refreshImage(imageView, bmp, false);
			ImageLoader.saveImageToLocal(zoomLayout.getActivity(), zoomLayout.bitmap, zoomLayout.imageUrl);
		}		
		super.onPostExecute(bmp);
	}

	@Override
	protected final void onPreExecute() {
		if (zoomLayout.loadingDialog != null) {
			zoomLayout.loadingDialog.show(StringUtils.getString(zoomLayout.context, R.string.str_loading));
		}
		super.onPreExecute();
	}

}
