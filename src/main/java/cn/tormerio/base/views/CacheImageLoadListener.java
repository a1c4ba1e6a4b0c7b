/*
 * An image-load callback. It ends the view's loading state and, if a cache exists, stores the
 * image under the integer key as text.
 */
package cn.tormerio.base.views;

import cn.tormerio.base.utilities.ImageLoadListener;

import java.util.Map;

final class CacheImageLoadListener implements ImageLoadListener {

	CacheImageLoadListener(AppsImageView v, Map m, int k) {
		super();
		this.view = v;
		this.cache = m;
		this.key = k;
	}

	@Override
	public final void imageLoaded(Object image, String url) {
		this.view.stopLoading(true);
		if (this.cache != null) {
			Map m = this.cache;
			StringBuilder sb = new StringBuilder();
			// For key 7 the map key becomes "7". A null image is stored as well.
			String t = "" + this.key;
			sb.append(t);
			m.put(sb.toString(), image);
		}
	}

	final Map cache;
	final int key;
	final AppsImageView view;
}
