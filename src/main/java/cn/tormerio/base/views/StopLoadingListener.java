/*
 * An image-load callback that only ends the view's loading state. It ignores the image and the
 * URL.
 */
package cn.tormerio.base.views;

import cn.tormerio.base.utilities.ImageLoadListener;

final class StopLoadingListener implements ImageLoadListener {
	StopLoadingListener(AppsImageView imageView) {
		view = imageView;
	}

	@Override
	public final void imageLoaded(Object image, String url) {
		view.stopLoading(true);
	}

	final AppsImageView view;
}
