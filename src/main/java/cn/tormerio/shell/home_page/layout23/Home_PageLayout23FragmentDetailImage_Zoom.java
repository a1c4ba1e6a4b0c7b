/*
 * Shows one image full screen with touch zoom. onCreateView inflates the layout and reads the
 * image address from the "mHomaPageArrays" argument. It builds a loading dialog that names this
 * fragment as its cancel listener and attaches ImageZoomTouchListener to the image. Last, it
 * starts ImageZoomLoadTask to fill the image.
 */
package cn.tormerio.shell.home_page.layout23;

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
 * 图片详情页面
 */

@SuppressLint("ValidFragment")
public class Home_PageLayout23FragmentDetailImage_Zoom extends AppsNormalFragment implements LoadingDialogCancelListener{

	int screenWidth;
	Context context;
	Bitmap bitmap;
	/**
	 * Built once when the class loads, from the external storage root.
	 */
	public static final String photosShowDir = Environment
			.getExternalStorageDirectory() + "/photosShow";
	private String mHomaPageArrays;
	protected AppsLoadingDialog loadingDialog;

	private ImageView zoomImage;
	@SuppressLint("ValidFragment")
	public Home_PageLayout23FragmentDetailImage_Zoom(AppsRootFragment root, int contentId) {
		super(root, contentId);
	}

	public void  initViewShow() {  
		String imgurl = mHomaPageArrays;
		new ImageZoomLoadTask(this, zoomImage)
				.execute(imgurl);		
	} 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view= inflater.inflate(R.layout.fragment_home_page_layout23_zoom,container, false);
		context = getActivity();
		screenWidth = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();

		zoomImage = (ImageView)view. findViewById(R.id.homepage23_zoomview);
		// Arguments must be set before the view is created; getArguments() returns null otherwise
		// and this line throws.
		mHomaPageArrays =getArguments().getString(
				"mHomaPageArrays");
		loadingDialog = new AppsLoadingDialog(context,
				R.style.LoadingDialog, this);
		// 图片缩放效果
		zoomImage.setOnTouchListener(new ImageZoomTouchListener());
		// Runs last because it reads both zoomImage and mHomaPageArrays, which are assigned above.
		initViewShow();
		return view;
	}

	@Override
	public void onCancelLoadingDialog() {
		// loadingDialog exists only after onCreateView, hence the null check.
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
	}
}
