/*
 * An image-load callback. It ends the loading state, resizes the view to the loaded bitmap, and
 * caches the image under its index as text.
 */
package cn.tormerio.base.views;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.ImageLoadListener;

import java.util.Map;

final class FitScreenImageLoadListener implements ImageLoadListener {
   FitScreenImageLoadListener(AppsFitnessImageView imageView, Map imageCache, int index) {
	  this.view = imageView;
	  this.cache = imageCache;
	  this.key = index;
   }

   @Override
   public final void imageLoaded(Object image, String url) {
	  this.view.stopLoading(true);
	  // Fitting and caching both happen only when a cache was given. Any exception from the cast
	  // or the fit is swallowed, so the image is still cached.
	  if(this.cache != null) {
		 try {
			if(image != null) {
			   Bitmap bitmap = (Bitmap)image;
			   this.view.fitScreenWidthSize(bitmap);
			}
		 } catch (Exception e) {
			;
		 }

		 this.cache.put(this.key + "", image);
	  }

   }

   final Map cache;
   final int key;
   final AppsFitnessImageView view;
}
