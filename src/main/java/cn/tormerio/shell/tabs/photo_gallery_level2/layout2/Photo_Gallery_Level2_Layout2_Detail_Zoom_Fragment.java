/*
 * Shows one picture across the full screen with touch zooming. onCreateView reads the "url"
 * argument, measures the screen width and creates the loading dialog. It then attaches an
 * ImageZoomTouchListener to the image view and starts an image load task for that view. The dialog
 * is dismissed through onCancelLoadingDialog.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.ImageZoomTouchListener;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.shell.liuanqicheweixiu.R;

@SuppressLint("ValidFragment")
public class Photo_Gallery_Level2_Layout2_Detail_Zoom_Fragment extends AppsNormalFragment implements LoadingDialogCancelListener {

	protected AppsLoadingDialog loadingDialog;
	Context context;
	private ImageView zoomView;
	private String url;
	Bitmap bitmap;
	// 屏幕宽
	int screenWidth;

	/**
	 * Folder on external storage, resolved once when the class is loaded.
	 */
	public static final String PHOTO_CACHE_DIR = Environment.getExternalStorageDirectory() + "/photosShow";

	public Photo_Gallery_Level2_Layout2_Detail_Zoom_Fragment(AppsRootFragment parent, int rootViewId) {
		super(parent, rootViewId);
	}

	public void initViewShow() {
		Photo_Gallery_Level2_Layout2_ImageLoadTask task = new Photo_Gallery_Level2_Layout2_ImageLoadTask(this, zoomView);
		// A new task is started on each call, and the url field is passed as its only parameter.
		task.execute(new String[]{url});
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_tabs_photo_gallery_level2_layout2_detailzoom, container, false);
		context = getActivity();
		// Stored for the load step, which scales the picture to this width.
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		zoomView = (ImageView) mView.findViewById(R.id.photo_gallery_level2_layout2_zoomview);
		url = getArguments().getString("url");
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		zoomView.setOnTouchListener(new ImageZoomTouchListener());
		// Runs last, so zoomView, url and loadingDialog are already set when the task is created.
		initViewShow();
		return mView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
