/*
 * Uploads the picture named by the shared static PhotoPaths.uploadPath for the comment form, then
 * updates the form's photo slot and send button from the result. The constructor disables the send
 * button and builds a loading dialog, and onPreExecute shows that dialog. doInBackground
 * re-encodes files that are too large and calls the form's uploadImage. onPostExecute dismisses
 * the dialog and re-enables the send button in every branch. It then shows either an 80x80
 * thumbnail of uploadedUrl or the empty "+" slot with an error dialog. The task may overwrite
 * PhotoPaths.uploadPath with the path of the re-encoded copy.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.File;

/**
 * 异步上传图片
 * 
 */
final class CommentImageUploadTask extends AsyncTask {
	/**
	 * Built in the constructor so that onPreExecute can show it and onPostExecute can dismiss it.
	 */
	AppsLoadingDialog loadingDialog; // 加载提示
	public final Context context;
	final SQCircleLayout1Fragment_tabs_Comment_layout1 commentLayout;

	public CommentImageUploadTask(
			final SQCircleLayout1Fragment_tabs_Comment_layout1 commentLayout,
			Context context) {
		super();
		this.commentLayout = commentLayout;
		this.context = context;
		// The send button stays disabled from construction until onPostExecute, so no comment can
		// be sent while the upload runs.
		commentLayout.sendButton.setEnabled(false);
		loadingDialog = new AppsLoadingDialog(commentLayout.context,
				R.style.LoadingDialog, commentLayout);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return uploadImage();
	}
	/**
	 * 上传图片的方法
	 */
	private Boolean uploadImage() {
		Boolean isUploadSuccess = false;
		try {
			if (!TextUtils.isEmpty(PhotoPaths.uploadPath)) {
				File photoFile = new File(PhotoPaths.uploadPath);
				if (photoFile.exists()) {
					// Only files over 500,000 bytes are re-encoded; smaller ones are uploaded
					// unchanged.
					if (photoFile.length() > (500 * 1000)) {
						// tempSize is target size over actual size, and it is always below 1 here.
						// For example, a 2,000,000-byte file gives 500000 / 2000000 = 0.25.
						float tempSize = (500 * 1000)
								/ ((photoFile.length() * 1.0f));
						Bitmap uploadPng = cn.tormerio.base.utilities.ImageUtils
								.readPictureFroSDK(PhotoPaths.uploadPath, 6);
						String imagePath = AssetBitmapLoader.renameBitmap(
								uploadPng, "xinpu_temp.jpg", tempSize);
						// The decoded bitmap is recycled only when renameBitmap returned a path,
						// which frees its pixel memory.
						if (imagePath != null && !uploadPng.isRecycled()) {
							uploadPng.recycle();
						}
						// The shared path now names the re-encoded copy; a null result from
						// renameBitmap leaves it null for the upload below.
						PhotoPaths.uploadPath = imagePath;
						AppLog.e("imagePath", imagePath + " |");
					}
				}
			}
			// This runs even when no file was found or the path is empty, and the form's
			// uploadImage decides the outcome.
			isUploadSuccess = commentLayout.uploadImage(PhotoPaths.uploadPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isUploadSuccess;
	}

	@Override
	protected void onPostExecute(Object result) {
		Boolean isUploadSuccess = (false);
		// The result is the Boolean that uploadImage produced in the background.
		isUploadSuccess = (Boolean) result;
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// A null result only re-enables the send button and leaves the photo slot as it was.
		if (isUploadSuccess!=null) {
			commentLayout.sendButton.setEnabled(true);
			if (isUploadSuccess) {
				commentLayout.photoText.setText("");
				commentLayout.photoImage.setVisibility(View.VISIBLE);
				commentLayout.photoImage.setAppsFitnessImageViewImagebackgroudNull();
				commentLayout.photoImage.setBackgroundDrawable(null);
				// 80 px is the size written into the address suffix, while the view is loaded at
				// 40 dp square.
				int size = 80;
				if (!TextUtils.isEmpty(commentLayout.uploadedUrl)) {
					// The suffix goes before the last dot, so "pic/a.jpg" becomes
					// "pic/a_r80x80.jpg".
					String portrait_w = String.format("_r%dx%d", size, size);
					String imageUrl = commentLayout.uploadedUrl;
					String imageUrl_l = imageUrl.substring(0,
							imageUrl.lastIndexOf("."))
							+ portrait_w
							+ imageUrl.substring(imageUrl.lastIndexOf("."),
									imageUrl.length());
					commentLayout.photoImage.startLoadImage(imageUrl_l, 0,
							true, new int[] {
									DensityUtils.dip2px(commentLayout.context,
											40),
									DensityUtils.dip2px(commentLayout.context,
											40) });
				}
			} else {
				// On failure the slot is reset to the "+" placeholder, with the image hidden and
				// the album image restored.
				commentLayout.sendButton.setEnabled(true);
				commentLayout.photoText.setVisibility(View.VISIBLE);
				commentLayout.photoImage.setVisibility(View.GONE);
				commentLayout.photoImage.setBackgroundDrawable(null);
				commentLayout.photoImage.setAppsFitnessImageViewImagebackgroudNull();
				commentLayout.photoText.setText("+");
				commentLayout.sendButton.setBackgroundColor(commentLayout.context
						.getResources().getColor(R.color.comment_image_bt));
				commentLayout.setAlbumImageBack();
				String str = "";
				// imageLimitReached chooses the message text, and in that case
				// showMessage_LimitImage is also called.
				if (commentLayout.imageLimitReached) {
					commentLayout.showMessage_LimitImage();
					str = commentLayout.context.getResources().getString(
							R.string.upload_too_many);
				} else {
					str = commentLayout.context.getResources().getString(
							R.string.upload_image_faile);
				}
				ConfirmDialog dialog = new ConfirmDialog(commentLayout.context,
						1);
				dialog.show();
				dialog.setDialogMessage(str);
				dialog.setDialogLeftButText(R.string.sure);
				// UploadErrorDialogListener only cancels the dialog from DialogOneButton.
				dialog.setDialogBtClickinterfaceListen(new UploadErrorDialogListener(this, dialog));
			}
		}else{
			commentLayout.sendButton.setEnabled(true);
		}
		super.onPostExecute(isUploadSuccess);
	}

	@Override
	protected void onPreExecute() {
		// The loading dialog appears on the UI thread before doInBackground starts.
		loadingDialog.show(StringUtils.getString(context, R.string.sumbiting));
		super.onPreExecute();
	}
}
