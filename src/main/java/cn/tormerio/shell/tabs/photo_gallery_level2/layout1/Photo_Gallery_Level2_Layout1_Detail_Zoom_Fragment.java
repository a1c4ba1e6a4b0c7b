/*
 * Full-screen view of one picture whose URL arrives as the "url" argument. onCreateView inflates
 * the layout and attaches ImageZoomTouchListener to the image view. It then starts
 * Photo_Gallery_Level2_Layout1_ImageLoadTask with that URL, giving the task this fragment and the
 * view.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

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
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.ImageZoomTouchListener;
import cn.tormerio.shell.liuanqicheweixiu.R;

/**
 * The lint check is suppressed for the constructor that takes arguments, which fragments normally
 * do without.
 */
@SuppressLint("ValidFragment")
public class Photo_Gallery_Level2_Layout1_Detail_Zoom_Fragment extends AppsNormalFragment implements
		LoadingDialogCancelListener {
	public final static String PHOTOS_DIR = Environment.getExternalStorageDirectory() + "/photosShow";
	private String imageUrl;
	private ImageView zoomView;
	Bitmap bitmap;
	int screenWidth;
	Context context;
	protected AppsLoadingDialog loadingDialog;

	/**
	 * Passes the parent fragment and the int straight to AppsNormalFragment.
	 */
	public Photo_Gallery_Level2_Layout1_Detail_Zoom_Fragment(AppsRootFragment appsRootFragment, int i) {
		super(appsRootFragment, i);
	}

	// 异步加载大图
	public void initViewShow() {
		// Runs from onCreateView, so each time the view is recreated a new task loads the picture
		// again.
		new Photo_Gallery_Level2_Layout1_ImageLoadTask(Photo_Gallery_Level2_Layout1_Detail_Zoom_Fragment.this, zoomView)
				.execute(imageUrl);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	// 创建全屏浏览窗口
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tabs_photo_gallery_level2_layout1_zoom, container, false);
		context = getActivity();
		// Display width in pixels, measured when the view is created.
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		zoomView = (ImageView) rootView.findViewById(R.id.photo_gallery_level2_layout1_zoomview);
		// 获取图片地址
		Bundle arg = getArguments();
		imageUrl = arg.getString("url");
		// The dialog reports cancellation to onCancelLoadingDialog, which dismisses it.
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		zoomView.setOnTouchListener(new ImageZoomTouchListener());
		// 初始化显示
		initViewShow();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
