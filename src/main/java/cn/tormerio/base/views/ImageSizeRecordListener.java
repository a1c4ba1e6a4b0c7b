/*
 * An image-load callback. It ends loading, records the bitmap's height and width on the view, and
 * caches the image under its index as text.
 */
package cn.tormerio.base.views;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.ImageLoadListener;

import java.util.Map;

final class ImageSizeRecordListener implements ImageLoadListener {
   ImageSizeRecordListener(AppsImageView imageView, Map imageCache, int index) {
	  this.view = imageView;
	  this.cache = imageCache;
	  this.key = index;
   }

   @Override
   public final void imageLoaded(Object image, String url) {
	  this.view.stopLoading(true);
	  // Sizes are recorded only when a cache was given and the image is non-null. A failed Bitmap
	  // cast is swallowed, so the image still goes into the cache.
	  if(this.cache != null) {
		 try {
			if(image != null) {
			   AppsImageView heightTarget = this.view;
			   int height = ((Bitmap)image).getHeight();
			   heightTarget.imageHeight = height;
			   AppsImageView widthTarget = this.view;
			   int width = ((Bitmap)image).getWidth();
			   widthTarget.imageWidth = width;
			}
		 } catch (Exception e) {
			;
		 }

		 Map map = this.cache;
		 StringBuilder builder = new StringBuilder();
		 String keyText = "" + this.key;
		 builder.append(keyText);
		 map.put(builder.toString(), image);
	  }

   }

   final Map cache;
   final int key;
   final AppsImageView view;
}
