/*
 * An image-load callback. It ends loading, caches the image under its index as text, then fits the
 * view to the bitmap using the stored size array.
 */
package cn.tormerio.base.views;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.ImageLoadListener;

import java.util.Map;

final class FitSizeImageLoadListener implements ImageLoadListener {
   FitSizeImageLoadListener(AppsFitnessImageView imageView, Map imageCache, int index, int[] fitSizes) {
	  this.view = imageView;
	  this.cache = imageCache;
	  this.key = index;
	  this.sizes = fitSizes;
   }

   @Override
   public final void imageLoaded(Object image, String url) {
	  this.view.stopLoading(true);
	  if(this.cache != null) {
		 this.cache.put(this.key + "", image);
	  }

	  // Fitting does not depend on the cache, unlike caching. A failing cast or fit is not caught
	  // here.
	  if(image != null) {
		 Bitmap bitmap = (Bitmap)image;
		 this.view.fitSize(bitmap, this.sizes);
	  }

   }

   final Map cache;
   final int key;
   final int[] sizes;
   final AppsFitnessImageView view;
}
