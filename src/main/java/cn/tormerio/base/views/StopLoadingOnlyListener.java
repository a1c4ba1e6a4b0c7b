/*
 * An image-load callback that ends the loading state of its view and does nothing with the loaded
 * image.
 */
package cn.tormerio.base.views;

import cn.tormerio.base.utilities.ImageLoadListener;

final class StopLoadingOnlyListener implements ImageLoadListener {
   StopLoadingOnlyListener(AppsImageView imageView) {
	  this.view = imageView;
   }

   @Override
   public final void imageLoaded(Object image, String url) {
	  this.view.stopLoading(true);
   }

   final AppsImageView view;
}
