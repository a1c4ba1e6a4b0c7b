/*
 * AppsImageView variant whose loads pass a listener that can resize this view once the image
 * arrives. fitSize applies a fixed size and ignores the bitmap. fitScreenWidthSize keeps the
 * bitmap's aspect ratio at full screen width.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.Map;

public class AppsFitnessImageView extends AppsImageView {
	public int imageTag;

	public AppsFitnessImageView(Context context) {
		super(context);
	}

	public AppsFitnessImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startLoadImage(String url, int index, boolean useCache, int[] size) {
		// size must hold at least two entries, width then height, which serve both as decode
		// bounds and as the size given to the listener.
		load(url, index, useCache, size[0], size[1], new FitSizeImageLoadListener(this, null, index, size));
	}

	public void startReSizeLoadImageForHp1415(String url, int index, boolean useCache, Map<String, Object> cache) {
		// Passing 0, 0 makes load fall back to the screen dimensions.
		load(url, index, useCache, 0, 0, new FitScreenImageLoadListener(this, cache, index));
	}

	public void fitSize(Bitmap bitmap, int[] size) {
		setSize(size[0], size[1]);
	}

	public void fitScreenWidthSize(Bitmap bitmap) {
		int width = getResources().getDisplayMetrics().widthPixels;
		// A 400x300 bitmap on a 1080 px screen gives 1080x810; max(1, ...) avoids dividing by a
		// zero width.
		setSize(width, width * bitmap.getHeight() / Math.max(1, bitmap.getWidth()));
	}

	private void setSize(int width, int height) {
		ViewGroup.LayoutParams params = getLayoutParams();
		// A view not yet in a layout has no params, so fresh ones are made.
		if (params == null) {
			params = new ViewGroup.LayoutParams(width, height);
		}
		params.width = width;
		params.height = height;
		setLayoutParams(params);
	}

	public void setImageViewBackgroundDrawable(Drawable drawable) {
		setBackgroundDrawable(drawable);
	}

	public void setAppsFitnessImageViewImagebackgroudNull() {
		setImageDrawable(null);
		setBackgroundDrawable(null);
	}
}
