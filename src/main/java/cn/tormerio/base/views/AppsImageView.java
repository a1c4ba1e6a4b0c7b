/*
 * ImageView that starts image loads through ImageLoader; the public start methods differ only in
 * the listener they pass. load sets the loading flag, stores the index as the view tag, fills in
 * screen dimensions for missing bounds, and then hands everything to synLimitedSizeImage.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.tormerio.base.utilities.ImageLoadListener;
import cn.tormerio.base.utilities.ImageLoader;

import java.util.Map;

public class AppsImageView extends ImageView {
	public int imageHeight;
	public int imageWidth;
	/**
	 * Package-visible; true from load until stopLoading(true).
	 */
	boolean loading;

	public AppsImageView(Context context) {
		super(context);
	}

	public AppsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startLoadImage(String url, int index, boolean useCache) {
		load(url, index, useCache, 0, 0, new StopLoadingListener(this));
	}

	public void startLoadImage(String url, int index, boolean useCache, Map<String, Object> cache) {
		load(url, index, useCache, 0, 0, new CacheImageLoadListener(this, cache, index));
	}

	public void startReSizeLoadImage(String url, int index, boolean useCache, Map<String, Object> cache) {
		load(url, index, useCache, 0, 0, new ImageSizeRecordListener(this, cache, index));
	}

	void load(String url, int index, boolean useCache, int width, int height, ImageLoadListener listener) {
		loading = true;
		// The tag is a boxed Integer and replaces any earlier tag.
		setTag(Integer.valueOf(index));
		// If either bound is not positive, both are replaced, so 0x500 becomes the full screen
		// size.
		if (width <= 0 || height <= 0) {
			width = getResources().getDisplayMetrics().widthPixels;
			height = getResources().getDisplayMetrics().heightPixels;
		}
		new ImageLoader().synLimitedSizeImage(getContext(), url, width, height, index, this, useCache, listener);
	}

	public void stopLoading(boolean finished) {
		// stopLoading(false) sets the flag back to true.
		loading = !finished;
	}
}
