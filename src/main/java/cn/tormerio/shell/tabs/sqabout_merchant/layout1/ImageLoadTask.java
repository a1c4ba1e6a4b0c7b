/*
 * Fetches one image for the merchant zoom fragment while its loading dialog shows, then puts it in
 * the given ImageView.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.tormerio.base.utilities.ImageLoader;

/**
 * 图片异步获取：先读本地缓存，否则从网络获取
 */
final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
	final SQAbout_MerchantLayout1_Zoom_Fragment fragment;
	final ImageView imageView;

	ImageLoadTask(SQAbout_MerchantLayout1_Zoom_Fragment fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		Bitmap bitmap = ImageLoader.getImageFromLocal(fragment.context, params[0]);
		// A null URL skips the download. A downloaded bitmap is saved locally so a later load
		// finds it there.
		if (bitmap == null && params[0] != null) {
			bitmap = ImageLoader.loadBitmapFromUrl(params[0]);
			if (bitmap != null) {
				ImageLoader.saveImageToLocal(fragment.context, bitmap, params[0]);
			}
		}
		return bitmap;
	}

	@Override
	protected void onPreExecute() {
		fragment.loadingDialog.show("");
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		fragment.onCancelLoadingDialog();
		// Set even when null, so a failed load clears the fragment's bitmap while the view keeps
		// its image.
		fragment.bitmap = bitmap;
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
