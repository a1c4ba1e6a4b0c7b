/*
 * Shows one photo at full size, with touches on the image handled by ImageZoomTouchListener. It is
 * built with a navigation fragment and a type, and reads url and showTitle from its arguments in
 * onCreateView. It then starts an ImageLoadTask for that url on the image view. The title is set
 * in onResume, so it comes back each time the fragment resumes.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout5;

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

public class Photo_GalleryLayout5_Detail_Zoom_Fragment extends AppsNormalFragment implements LoadingDialogCancelListener {
	protected AppsLoadingDialog loadingDialog;// 显示正在加载中的进度条
	private String url;
	private ImageView imageView;
	int screenWidth;
	Context context;
	Bitmap bitmap;
	private String showTitle;

	/**
	 * Path under the external storage root, computed once when the class loads.
	 */
	public static final String photosDir = Environment
			.getExternalStorageDirectory() + "/photosShow";

	public Photo_GalleryLayout5_Detail_Zoom_Fragment(AppsRootFragment navigationFragment, int type) {
		super(navigationFragment, type);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_gallery_layout5_detail_zoom, container, false);
		context = getActivity();
		// Width of the default display in pixels at the time the view is built.
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth(); // 获取屏幕宽度
		imageView = (ImageView) view.findViewById(R.id.photo_gallery_tab_level1_layout5_zoom_touch_view);
		url = getArguments().getString("url");
		showTitle = getArguments().getString("showTitle");
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, this);
		imageView.setOnTouchListener(new ImageZoomTouchListener());
		initViewShow();
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		setTitle(showTitle);
	}
	public void initViewShow() {
		// Each call starts a new task for the current url.
		new ImageLoadTask(this, imageView).execute(url);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
