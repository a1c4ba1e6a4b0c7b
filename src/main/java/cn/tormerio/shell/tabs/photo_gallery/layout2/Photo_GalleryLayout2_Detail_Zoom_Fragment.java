/*
 * Shows one picture full size with touch zooming. onCreateView reads the picture URL and the
 * gallery title from its arguments, attaches ImageZoomTouchListener to the image view, and starts
 * a ZoomImageLoadTask that loads the URL into that view. The title is applied in onResume, so it
 * comes back each time this screen returns to the front.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout2;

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

public class Photo_GalleryLayout2_Detail_Zoom_Fragment extends
		AppsNormalFragment implements LoadingDialogCancelListener {

	private ImageView imageView;
	Bitmap bitmap;
	protected AppsLoadingDialog loadingDialog;
	Context context;
	int screenWidth;
	private String title;
	private String imageUrl;
	/**
	 * Built from the external storage root plus photosShow, computed once when the class loads.
	 */
	public static final String photosDir = Environment
			.getExternalStorageDirectory() + "/photosShow";

	/**
	 * Parent and type go straight to AppsNormalFragment; the detail screen passes itself and 0.
	 */
	public Photo_GalleryLayout2_Detail_Zoom_Fragment(
			AppsRootFragment parentFragment, int fragmentType) {
		super(parentFragment, fragmentType);
	}

	/**
	 * Must run after onCreateView has set imageView and imageUrl, because the task is given both.
	 */
	public void initViewShow() {
		ZoomImageLoadTask task = new ZoomImageLoadTask(this,imageView);
		task.execute(imageUrl);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		view = inflater.inflate(
				R.layout.fragment_tabs_photo_gallery_layout2_detail_zoom, container,
				false);
		context = getActivity();
		screenWidth = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
		imageView = (ImageView) view
				.findViewById(R.id.photo_gallery_tab_level1_layout2_zoom_touch_view);
		imageUrl = getArguments().getString("url");
		title = getArguments().getString("showTitle");
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog,this);
		imageView.setOnTouchListener(new ImageZoomTouchListener());
		initViewShow();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(title);
	}
}
