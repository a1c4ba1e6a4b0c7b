/*
 * Downloads one image off the main thread while the zoom fragment's loading dialog shows. It then
 * scales the image to the screen width and centres it vertically in the view.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.shell.liuanqicheweixiu.R;

final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
	final Photo_GalleryLayout6_Detail_Zoom_Fragment fragment;
	final ImageView imageView;

	ImageLoadTask(Photo_GalleryLayout6_Detail_Zoom_Fragment fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}

	@Override
	protected void onPreExecute() {
		fragment.loadingDialog.show(StringUtils.getString(fragment.context, R.string.str_loading));
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		return ImageLoader.loadBitmapFromUrl(urls[0]);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		fragment.onCancelLoadingDialog();
		if (bitmap != null) {
			fragment.bitmap = bitmap;
			imageView.setImageBitmap(bitmap);
			// Example: a screen 720 wide, a bitmap 360×480 and a view 1280 high give ratio 2.0, a
			// scaled height of 960 and a shift of (1280−960)/2 = 160 down. A failed load keeps the
			// previous image.
			float ratio = (float) fragment.screenWidth / bitmap.getWidth();
			Matrix matrix = new Matrix();
			matrix.postScale(ratio, ratio);
			matrix.postTranslate(0, (imageView.getHeight() - bitmap.getHeight() * ratio) / 2);
			imageView.setImageMatrix(matrix);
		}
	}
}
