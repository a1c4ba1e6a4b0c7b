package cn.tormerio.shell.tabs.flexi_form.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.ImageZoomTouchListener;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.shell.liuanqicheweixiu.R;

/**
 * 简介图片放大查看：双指缩放、拖动
 */
@SuppressLint("ValidFragment")
public class Flexi_Form_BaseSharedDetail_ZoomImageFragment extends AppsNormalFragment implements LoadingDialogCancelListener {
	static String imageCacheDir;
	Context context;
	Bitmap bitmap;
	int screenWidth;
	AppsLoadingDialog loadingDialog;
	private String imageUrl;

	public Flexi_Form_BaseSharedDetail_ZoomImageFragment() {
	}

	/**
	 * Keeps the picture address for onCreateView; the title goes straight into fragmentInfo. The
	 * no-argument constructor sets neither.
	 */
	public Flexi_Form_BaseSharedDetail_ZoomImageFragment(String imageUrl, String title) {
		this.imageUrl = imageUrl;
		fragmentInfo.setTitle(title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		// imageCacheDir is static, so every instance shares it, and each onCreateView overwrites
		// it with the same package-based path.
		imageCacheDir = AssetBitmapLoader.getInstance().getStoragePath(context, context.getPackageName() + "/cachedImages");
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		ImageView imageView = new ImageView(context);
		// setImageMatrix only takes effect under MATRIX, and the zoom listener and the load task
		// both move the picture through the matrix.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(new ImageZoomTouchListener());
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		// The load runs in the background, so the view is returned empty and the picture arrives
		// later.
		new BitmapLoadTask(this, imageView).execute(new String[] { imageUrl });
		return imageView;
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}
}
