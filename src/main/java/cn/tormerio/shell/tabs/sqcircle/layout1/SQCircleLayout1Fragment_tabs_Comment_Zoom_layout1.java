/*
 * Shows one picture full-screen with touch zooming. onCreateView reads the "url" and "showTitle"
 * arguments, attaches an ImageZoomTouchListener to the image view and starts a ZoomImageLoadTask
 * with this fragment and that view; the title is set in onResume. Pressing back while the loading
 * dialog is up pops this screen. onDestroy and onLowMemory dismiss the dialog, clear the image
 * background and recycle the bitmap if one is held and not already recycled.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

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
import cn.tormerio.base.views.LoadingDialogBackListener;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.ImageZoomTouchListener;
import cn.tormerio.shell.liuanqicheweixiu.R;

public class SQCircleLayout1Fragment_tabs_Comment_Zoom_layout1 extends AppsNormalFragment implements LoadingDialogBackListener, LoadingDialogCancelListener {

	Context context;
	int screenWidth;
	private ImageView imageView;
	private String imageUrl,showTitle;
	protected AppsLoadingDialog loadingDialog;
	Bitmap bitmap;

	public SQCircleLayout1Fragment_tabs_Comment_Zoom_layout1(AppsRootFragment navigationFragment, int fragmentId) {
		super(navigationFragment, fragmentId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tabs_sqcircle_layout1_comment_zoom, container, false);
		context = getActivity();
		// Stores the display width in pixels at creation time.
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		imageView =  (ImageView) v.findViewById(R.id.circle_zoom_touch_view);
		imageUrl=getArguments().getString("url");
		showTitle=getArguments().getString("showTitle");
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog,this);
		loadingDialog.setAppsLoadingDialogBackInterfaceListen(this);
		imageView.setOnTouchListener(new ImageZoomTouchListener());
		initViewShow();
		return v;
	}

	/** 初始化显示*/
	public void initViewShow() {
		/** 读取发布消息的返回图片*/
		ZoomImageLoadTask task = new ZoomImageLoadTask(this,imageView);
		// The task gets the URL passed by the detail screen, which is the full picture rather than
		// a size-tagged thumbnail.
		task.execute(new String[] { imageUrl});
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(showTitle);
	}

	@Override
	public void callBack() {
		// Invoked from the loading dialog's back handling, registered in onCreateView, so backing
		// out of a slow load leaves the screen.
		navigationFragment.pop();
	}

	/**
	 * 置空资源
	 */
	@Override
	public void onDestroy() { 
		super.onDestroy();
		onCancelLoadingDialog();
		imageView.setVisibility(View.GONE);
		imageView.setBackgroundDrawable(null);
		// imageView is cleared only after super.onDestroy(), and the bitmap is recycled only when
		// present and not yet recycled.
		imageView=null;
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap=null;
		}
		
		
	}
	@Override
	public void onDestroyView() {
		onCancelLoadingDialog();
		super.onDestroyView();
	}
	@Override
	public void onLowMemory() {
		onCancelLoadingDialog();
		imageView.setVisibility(View.GONE);
		imageView.setBackgroundDrawable(null);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap=null;
		}
		super.onLowMemory();
	}
	@Override
	public void onCancelLoadingDialog() {
		if (null!=loadingDialog) {
			loadingDialog.dismiss();
		}
		
	}

	/**
	 * Built once when the class loads, from the external storage directory plus "/photosShow".
	 */
	public static final String photoDir = Environment.getExternalStorageDirectory() + "/photosShow";



}
