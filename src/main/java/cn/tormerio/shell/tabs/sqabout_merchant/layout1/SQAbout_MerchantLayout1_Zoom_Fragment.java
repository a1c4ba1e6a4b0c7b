/*
 * Shows one image from the "url" argument with a touch-zoom listener, titled with the "showTitle"
 * argument. onCreateView reads the arguments, creates the loading dialog and starts an
 * ImageLoadTask for the URL on the image view; the title is applied in onResume.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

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

@SuppressLint("ValidFragment")
public class SQAbout_MerchantLayout1_Zoom_Fragment extends AppsNormalFragment implements LoadingDialogCancelListener {
	private String title;
	// 保存在本地的图片缓存目录
	public static final String PHOTO_DIR = Environment.getExternalStorageDirectory() + "/photosShow";
	
	Context context;
	Bitmap bitmap;// 全局变量
	
	private String imageUrl;
	
	private ImageView imageView;
	/**
	 * Display width in pixels, captured in onCreateView.
	 */
	int screenWidth;
	
	public SQAbout_MerchantLayout1_Zoom_Fragment(AppsRootFragment anav, int rootFragmentType) {
		super(anav, rootFragmentType);
	}

	/** 加载框 */
	protected AppsLoadingDialog loadingDialog;
	
	/**
	 * Needs imageView and imageUrl set first, as onCreateView does before calling it; the task
	 * receives this fragment and the target view.
	 */
	public void initViewShow(){
		ImageLoadTask imageLoadTask = new ImageLoadTask(this, imageView);
		imageLoadTask.execute(imageUrl);// 执行异步操作
	}
	
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_tabs_sqabout_merchant_layout1_detail_zoom, container, false);
		
		context = getActivity();
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		imageView = (ImageView) contentView.findViewById(R.id.photo_gallery_tab_level1_layout3_zoom_touch_view);
		imageUrl = getArguments().getString("url");
		title = getArguments().getString("showTitle");
		// The dialog reports cancellation back through onCancelLoadingDialog, which dismisses it.
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		// The zoom listener is attached before the image load starts.
		imageView.setOnTouchListener(new ImageZoomTouchListener());
		initViewShow();
		
		return contentView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The title is set after the base onResume.
		setTitle(title);
	}
	
}
