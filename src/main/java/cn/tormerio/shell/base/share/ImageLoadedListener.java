/*
 * Callback that a loader calls with a fetched image. A non-null bitmap is saved under
 * "cachedImages", set as the activity's image view background, fitted against a 64 dp square and
 * its layout made visible. A null result hides the layout instead. In both cases a loading
 * indicator that is still showing is dismissed afterwards.
 */
package cn.tormerio.shell.base.share;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;

import cn.tormerio.base.utilities.ImageLoadListener;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.DensityUtils;

final class ImageLoadedListener implements ImageLoadListener {

	final AppsWeiboActivity activity;

	ImageLoadedListener(AppsWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void imageLoaded(Object obj, String url) {
		if (obj != null) {
			AssetBitmapLoader.getInstance().saveImageToLocal(activity, (Bitmap) obj, url, "cachedImages");
			activity.imageLayout.setVisibility(RelativeLayout.VISIBLE);
			activity.imageView.setImageViewBackgroundDrawable(new BitmapDrawable((Bitmap) obj));// 将得到的图片进行显示
			activity.imageView.fitSize((Bitmap) obj, new int[] {
					DensityUtils.dip2px(activity.getApplicationContext(),
							64.0F),
					DensityUtils.dip2px(activity.getApplicationContext(),
							64.0F) });
		} else {
			activity.imageLayout.setVisibility(RelativeLayout.GONE);
		}
		if (activity.loading) {
			activity.dismissLoading();
		}
	}
}
