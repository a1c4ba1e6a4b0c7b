/*
 * Background job that uploads the image whose path is held in the shared PhotoPaths.uploadPath.
 * The constructor disables the fragment's publish button and onPreExecute shows the submitting
 * dialog. doInBackground shrinks files over 500000 bytes and hands the path to the fragment's
 * uploadImage. onPostExecute then dismisses the dialog, re-enables the button and shows either a
 * 60x60 thumbnail of the uploaded URL or a failure dialog.
 */
package cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.File;

/**
 * 上传文件
 */
final class UploadImageTask extends AsyncTask {
	final SQPhoto_Info_Post_TabLayout1PulishInforsFragment fragment;
	public final Context context;

	public UploadImageTask(SQPhoto_Info_Post_TabLayout1PulishInforsFragment sqphoto_info_post_tabLayout1PulishInforsFragment, Context ct) {
		super();
		fragment = sqphoto_info_post_tabLayout1PulishInforsFragment;
		context = ct;
		// Disabled here so a second upload cannot start from this button while this one runs; each
		// onPostExecute branch enables it again.
		fragment.publishImage.setEnabled(false);
	}

	private Boolean uploadImage() {
		Boolean upResult = false;
		try {
			if (!TextUtils.isEmpty(PhotoPaths.uploadPath)) {
				Bitmap temp = null;
				File b = new File(PhotoPaths.uploadPath);
				// Missing files and files of 500000 bytes or less are uploaded from the path
				// unchanged.
				if (b.exists() && b.length() > 500000) {
					// Ratio of the 500000-byte target to the file size. A 2000000-byte file gives
					// 0.25, so scale*10 is 2.5 and the reader gets 5. An 800000-byte file gives
					// 0.625, then 6.25, and the reader gets 2. The switch to 5 happens for files
					// above 1000000 bytes.
					float scale = 500000 / (b.length() * 1.0f);
					if (scale * 10 < 5) {
						temp = ImageUtils.readPictureFroSDK(PhotoPaths.uploadPath, 5);
					} else {
						temp = ImageUtils.readPictureFroSDK(PhotoPaths.uploadPath, 2);
					}
					// The re-encoded copy's path replaces the shared upload path, so the upload
					// below and any later reader use the smaller file.
					PhotoPaths.uploadPath = AssetBitmapLoader.renameBitmap(temp, "xinpu_temp.jpg", scale);
					if (temp != null && !temp.isRecycled()) {
						temp.recycle();
					}
					AppLog.e("imagePath", PhotoPaths.uploadPath + " |");
				}
			}
			// Any exception while shrinking or uploading is printed and the result stays false.
			upResult = fragment.uploadImage(PhotoPaths.uploadPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return upResult;
	}

	@Override
	protected final Object doInBackground(Object[] arg0) {
		return uploadImage();// 在子线程中上传图片
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean uploadResult = (Boolean) result;
		Boolean isShowDialog = false;
		if (uploadResult != null) {
			if (!uploadResult) {
				fragment.onCancelLoadingDialog();
				fragment.publishImage.setEnabled(true);
				fragment.disPlayPub();
				fragment.publishImage.setBackgroundResource(R.drawable.publish_infor_image);
				String replyLabelString = null;
				// The fragment's limit flag picks the message: too many uploads, or a generic
				// upload failure.
				if (fragment.imageUploadLimitReached) {
					fragment.imageUploadLimitNum();
					replyLabelString = fragment.context.getResources().getString(R.string.upload_too_many);
				} else {
					replyLabelString = fragment.context.getResources().getString(R.string.upload_image_faile);
				}
				final ConfirmDialog dialog = new ConfirmDialog(fragment.context, 1);
				dialog.show();
				dialog.setDialogMessage(replyLabelString);
				dialog.setDialogLeftButText(R.string.sure);
				dialog.setDialogBtClickinterfaceListen(new DismissDialogListener(this, dialog));

			} else {
				fragment.publishImage.setAppsFitnessImageViewImagebackgroudNull();
				fragment.publishImage.setBackgroundDrawable(null);
				// The thumbnail URL inserts _r60x60 before the last extension, so a/b.jpg becomes
				// a/b_r60x60.jpg.
				String extendString = String.format("_r%dx%d", 60, 60);
				String endUrl = fragment.uploadedUrl;
				int extIndex = endUrl.lastIndexOf(".");
				String format = endUrl.substring(extIndex, endUrl.length());
				String imageUrl = endUrl.substring(0, extIndex);
				endUrl = imageUrl + extendString + format;
				fragment.publishImage.startLoadImage(endUrl, 0, true,
						new int[] { DensityUtils.dip2px(fragment.context, 30f), DensityUtils.dip2px(fragment.context, 30f) });
				fragment.onCancelLoadingDialog();
				fragment.publishImage.setEnabled(true);
			}
		} else {
			fragment.publishImage.setEnabled(true);
		}
		super.onPostExecute(uploadResult);
	}

	@Override
	protected final void onPreExecute() {
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.show(StringUtils.getString(fragment.context, R.string.sumbiting));
		}
		super.onPreExecute();
	}

}
