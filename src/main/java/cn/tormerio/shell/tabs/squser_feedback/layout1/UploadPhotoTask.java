/*
 * Uploads the photo at the shared PhotoPaths.uploadPath off the UI thread, and on success submits
 * the feedback form with the fragment's fields. The constructor disables the send-image button,
 * onPreExecute shows a submitting dialog, and doInBackground shrinks files over 500000 bytes
 * before calling postPhotofile. onPostExecute either resets the preview and shows an error dialog,
 * or restores the preview and calls postData. All state lives in fragment fields and in the static
 * upload path.
 */
package cn.tormerio.shell.tabs.squser_feedback.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.File;
import java.lang.ref.SoftReference;

/**
 * 上传图片任务
 */
final class UploadPhotoTask extends AsyncTask<Void, Integer, Boolean>{

	final SQUser_FeedbackLayout1Fragment fragment;
	
	public final Context context;
	
	public UploadPhotoTask(SQUser_FeedbackLayout1Fragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
		// The button is disabled at construction, before execute, and each branch of onPostExecute
		// enables it again.
		fragment.mSendImage.setEnabled(false);// 禁掉发送图片按钮
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return  uploadPhoto();
	}

	@Override
	protected void onPreExecute() {
		fragment.loginDialog.show(StringUtils.getString(context, R.string.sumbiting));
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		
		Boolean mFailed = false;

		// A null result can only come from postPhotofile, since ret starts false and stays false
		// on exceptions. In that case only the button is re-enabled.
		if (result != null) {
			if (!result) {
				
				fragment.onCancelLoadingDialog();
				fragment.mSendImage.setEnabled(true);
				fragment.mShowImage.setBackgroundResource(R.drawable.no_img);
				if (fragment.mShowBitmap != null && !fragment.mShowBitmap.isRecycled()) {
					fragment.mShowImage.setVisibility(View.VISIBLE);
					fragment.mShowBitmap.isRecycled();
					fragment.mShowBitmap = null;
				}
				// The upload failed, so the stored upload URL is cleared.
				fragment.URLupload = null;
				String txt;
				// The too-many flag is reset after being read, so the next failure shows the
				// generic message.
				if (fragment.isUPToMany) {
					fragment.isUPToMany = false;
					txt = fragment.mContext.getResources().getString(R.string.upload_too_many);

				} else {
					txt = fragment.mContext.getResources().getString(R.string.sumbit_faile);

				}
				ConfirmDialog dlg =new ConfirmDialog(fragment.mContext,
						1);
				dlg.show();
				dlg.setDialogMessage(txt);
				dlg.setDialogLeftButText(R.string.sure);
				dlg.setDialogBtClickinterfaceListen(new SubmitFailDialogListener(this, dlg));
				// Submit is enabled again so the user can retry.
				fragment.mEnquirySumbit.setEnabled(true);
			} else {
				if (fragment.mShowBitmap != null) {
					SoftReference<Bitmap> softReference = new SoftReference<Bitmap>(
							fragment.mShowBitmap);
					fragment.mShowImage.setBackgroundDrawable(new BitmapDrawable(
							softReference.get()));
				}
				// The path may now point to the re-saved smaller file instead of the user's
				// original.
				fragment.postData(PhotoPaths.uploadPath, fragment.title, fragment.callAdress, fragment.ShortDescription, fragment.URLupload);
				fragment.mSendImage.setEnabled(true);
			}
		} else {
			fragment.mSendImage.setEnabled(true);
		}

		super.onPostExecute(result);
	}
	
	// 上传图片
	private Boolean uploadPhoto() {
		
		Boolean ret = false; // 返回结果值
		
		try {
			float scroll = 0.0F;

			if (!TextUtils.isEmpty(PhotoPaths.uploadPath)) {

				File tempImageFile = new File(PhotoPaths.uploadPath);
				
				// Missing files and files of at most 500000 bytes skip resizing and go straight to
				// postPhotofile.
				if (tempImageFile.exists()&& tempImageFile.length() > 500000) {// 判断图片文件是否存在以及是否大于500K
					
					// 计算压缩比
					scroll = (500000.0F / (tempImageFile.length() * 1.0F));

					if (fragment.mtempBitmap != null && !fragment.mtempBitmap.isRecycled()) {
						// The view change is posted because doInBackground runs off the UI thread.
						fragment.mShowImage.post(new Runnable() {
							public void run() {
								fragment.mShowImage.setVisibility(View.VISIBLE);
							}
						});
						fragment.mtempBitmap.isRecycled();
						fragment.mtempBitmap = null;
					}
					
					Bitmap bitmap;
					
					// scroll*10 < 5 means the file exceeds 1,000,000 bytes. At 2,000,000 bytes
					// this gives 2.5, so 5 is passed; at 800,000 bytes it gives 6.25, so 1 is
					// passed.
					if (scroll * 10 < 5) {
						
						bitmap = ImageUtils.readPictureFroSDK(
								PhotoPaths.uploadPath, 5);
					} else {
						
						bitmap = ImageUtils.readPictureFroSDK(
								PhotoPaths.uploadPath, 1);
					}
					
					fragment.mtempBitmap = bitmap;
					PhotoPaths.uploadPath = AssetBitmapLoader
							.renameBitmap(bitmap, "xinpu_temp.jpg", scroll);

					AppLog.e("imagePath", PhotoPaths.uploadPath + " |");
				}

			}

			// Any exception above leaves ret false, which onPostExecute treats as a failed upload.
			ret = fragment.postPhotofile(PhotoPaths.uploadPath);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
}
