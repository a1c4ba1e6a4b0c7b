/*
 * Runs a feedback photo upload off the main thread for User_FeedbackLayout1Fragment. onPreExecute
 * shows the fragment's loading dialog, doInBackground shrinks a large photo and posts it, and
 * onPostExecute either submits the feedback form or resets the photo area and shows an error
 * dialog. The photo path lives in the static PhotoPaths.uploadPath, which the background step may
 * replace with the path of the re-encoded file before postData reads it.
 */
package cn.tormerio.shell.tabs.user_feedback.layout1;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.File;

final class UploadImageTask extends AsyncTask {
	/**
	 * Used only to look up the loading message string in onPreExecute.
	 */
	public final Context context;
	final User_FeedbackLayout1Fragment fragment;
	
	public UploadImageTask(User_FeedbackLayout1Fragment user_FeedbackLayout1Fragment, Context context) {
			this.fragment = user_FeedbackLayout1Fragment;
		this.context = context;
	}

	/**
	 * Returns the result of fragment.postPhotofile, or false if any step throws; files of 500000
	 * bytes or less are posted unchanged.
	 */
	private Boolean compressAndUpload() {
		Boolean b = false;
		try {
			if (!TextUtils.isEmpty(PhotoPaths.uploadPath)) {
				File file = new File(PhotoPaths.uploadPath);
				if (file.exists() && (file.length() > 500000)) {
					// Target size over actual size, so below 1 for any file reaching here; e.g.
					// 2000000 bytes gives 0.25 and 800000 bytes gives 0.625.
					float imageRadio=500000*1.0f/ (file.length()*1.0f);
					if(fragment.mtempBitmap != null && !fragment.mtempBitmap.isRecycled()) {
						fragment.mtempBitmap.isRecycled();
						fragment.mtempBitmap = null;
					}
					// True when the ratio is under 0.5, i.e. files over 1000000 bytes: 0.25 takes
					// the 5 branch and 0.625 the 1 branch.
					if(imageRadio * 10 < 5) {
						fragment.mtempBitmap = ImageUtils.readPictureFroSDK(PhotoPaths.uploadPath, 5);
					} else {
						fragment.mtempBitmap = ImageUtils.readPictureFroSDK(PhotoPaths.uploadPath, 1);
					}
					// From here on uploadPath names the re-encoded file, and onPostExecute passes
					// that path to postData.
					PhotoPaths.uploadPath=AssetBitmapLoader.renameBitmap(fragment.mtempBitmap, "xinpu_temp.jpg",imageRadio);
					AppLog.e("imagePath", "" + PhotoPaths.uploadPath + " |");
				}
			}
			b = fragment.postPhotofile(PhotoPaths.uploadPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return compressAndUpload();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean b = (Boolean) result;
		Boolean isSuccess = false;
		if(b != null) {
			// On success the form is submitted with the uploaded photo, and the loading dialog is
			// not dismissed here.
			if (b) {
			    fragment.postData(PhotoPaths.uploadPath,fragment.title,fragment.ShortDescription,fragment.URLupload);
			} else {
				fragment.onCancelLoadingDialog();
				fragment.mShowImage.setBackgroundResource(R.drawable.no_img);
				if (fragment.mShowBitmap != null && !fragment.mShowBitmap.isRecycled()) {
					fragment.mShowBitmap.isRecycled();
					fragment.mShowBitmap = null;
				}
				// Cleared so a later submit does not reuse a photo URL from this failed attempt.
				fragment.URLupload = null;
				
				String contentMessage = "";
				if(fragment.isUPToMany) {
					// Reset so that only this failure reports too many uploads, and the next one
					// falls back to the generic message.
					fragment.isUPToMany = false;
					contentMessage = fragment.mContext.getResources().getString(R.string.upload_too_many);
				} else {
							
					contentMessage = fragment.mContext.getResources().getString(R.string.sumbit_faile);
				}
				final ConfirmDialog mConfirmDialog = new ConfirmDialog(fragment.mContext, 1);
    			mConfirmDialog.show();
    			mConfirmDialog.setDialogMessage(contentMessage);
    			mConfirmDialog.setDialogSumitButText(R.string.sure);
    			mConfirmDialog.setDialogBtClickinterfaceListen(new UploadConfirmListener(this, mConfirmDialog));
    			// Lets the user submit again after a failure.
    			fragment.mEnquirySumbit.setEnabled(true);
			}
		}
		super.onPostExecute(b);
	}

	@Override
	protected final void onPreExecute() {
		// Runs on the main thread before doInBackground, so the dialog stays up for the whole
		// compress-and-upload step.
		fragment.loginDialog.show(StringUtils.getString(context, R.string.sumbiting));
		super.onPreExecute();
	}
	
}
