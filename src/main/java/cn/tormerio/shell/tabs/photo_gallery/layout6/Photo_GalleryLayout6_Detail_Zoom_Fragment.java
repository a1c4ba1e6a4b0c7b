/*
 * Shows one picture on its own screen with touch zooming. It reads the picture URL and a title
 * from its arguments and attaches an ImageZoomTouchListener to the image view. It then starts an
 * ImageLoadTask with the URL, handing it this fragment and the view. The title is applied each
 * time the fragment resumes.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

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
import cn.tormerio.base.views.ImageZoomTouchListener;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.shell.liuanqicheweixiu.R;

/**
 * Lint's fragment-constructor check is suppressed, because the class declares only a constructor
 * that takes arguments.
 */
@SuppressLint("ValidFragment")
public class Photo_GalleryLayout6_Detail_Zoom_Fragment extends AppsNormalFragment implements LoadingDialogCancelListener{

	/**
	 * Screen width in pixels, read from the default display when the view is created.
	 */
	int screenWidth;
	private ImageView imageView;

	private String imageUrl, showTitle;

	Context context;

	Bitmap bitmap;

	protected AppsLoadingDialog loadingDialog;// 加载动画

	/**
	 * The "photosShow" folder under external storage, computed once when the class loads.
	 */
	public static final String photosDirectory = Environment.getExternalStorageDirectory() +"/photosShow";
	
	
	/**
	 * Passes the parent fragment and reply code to AppsNormalFragment; the detail fragment uses 0.
	 */
	public Photo_GalleryLayout6_Detail_Zoom_Fragment(AppsRootFragment parent,int replyCode) {
		super(parent, replyCode);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflate the layout for this fragment

		View view = inflater.inflate( R.layout.fragment_tabs_photo_gallery_layout6_detail_zoom, container, false );
		context = getActivity();
		
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		
		imageView = (ImageView)view.findViewById( R.id.photo_gallery_tab_level1_layout6_zoom_touch_view);

		imageUrl = getArguments().getString("url");
		
		showTitle = getArguments().getString("showTitle");
		
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog,this);
		
		imageView.setOnTouchListener(new ImageZoomTouchListener());

		initViewShow();
		
		return view;
	}

	

	public void initViewShow(){
		// Started with execute and the URL from the arguments; the touch listener is already
		// attached by then.
		new ImageLoadTask(this, imageView).execute(imageUrl);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set here rather than once, so the title returns whenever the fragment comes back to the
		// front.
		setTitle(showTitle);
	}

	@Override
	public void onCancelLoadingDialog() { // 取消加载框
		if (loadingDialog!=null) {
			loadingDialog.dismiss();
		}
	}

}
