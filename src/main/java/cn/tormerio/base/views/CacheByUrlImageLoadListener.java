/*
 * An image-load callback. It ends the view's loading state and, when a cache map was given, stores
 * the loaded image under its URL.
 */
package cn.tormerio.base.views;

import cn.tormerio.base.utilities.ImageLoadListener;

import java.util.Map;

final class CacheByUrlImageLoadListener implements ImageLoadListener {
   CacheByUrlImageLoadListener(AppsImageView imageView, Map imageCache) {
	  this.view = imageView;
	  this.cache = imageCache;
   }

   @Override
   public final void imageLoaded(Object image, String url) {
	  this.view.stopLoading(true);
	  if(this.cache != null) {
		 Map map = this.cache;
		 StringBuilder builder = new StringBuilder();
		 // String concatenation turns a null URL into the key "null" instead of failing.
		 String keyText = "" + url;
		 builder.append(keyText);
		 map.put(builder.toString(), image);
	  }

   }

   final Map cache;
   final AppsImageView view;
}
