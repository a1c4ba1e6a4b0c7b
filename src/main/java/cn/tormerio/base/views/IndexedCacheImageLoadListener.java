/*
 * An image-load callback that ends the view's loading state and, when a cache exists, stores the
 * image keyed by its index.
 */
package cn.tormerio.base.views;

import cn.tormerio.base.utilities.ImageLoadListener;

import java.util.Map;

final class IndexedCacheImageLoadListener implements ImageLoadListener {
   IndexedCacheImageLoadListener(AppsImageView imageView, Map imageCache, int index) {
	  this.view = imageView;
	  this.cache = imageCache;
	  this.key = index;
   }

   @Override
   public final void imageLoaded(Object image, String url) {
	  this.view.stopLoading(true);
	  if(this.cache != null) {
		 Map map = this.cache;
		 StringBuilder builder = new StringBuilder();
		 // Index 12 becomes the key "12". A null image is stored too, replacing any earlier entry
		 // for that key.
		 String keyText = "" + this.key;
		 builder.append(keyText);
		 map.put(builder.toString(), image);
	  }

   }

   final Map cache;
   final int key;
   final AppsImageView view;
}
