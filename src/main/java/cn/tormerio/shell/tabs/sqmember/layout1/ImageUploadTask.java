/*
 * Uploads PhotoPaths.uploadPath for the member fragment. The avatar view is disabled and a loading
 * dialog shown first, and the work runs off the main thread. On success the uploaded URL is
 * submitted. Otherwise the dialog closes, the avatar is enabled again and a one-button message
 * explains the failure.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.File;

// 头像上传：大于500KB先压缩，上传成功后提交会员头像
final class ImageUploadTask extends AsyncTask<Object, Void, Boolean> {
	final SQMemberLayout1Fragment fragment;
	final Context context;

	ImageUploadTask(SQMemberLayout1Fragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		fragment.peopleImage.setEnabled(false);
		fragment.loadingDialog.show(StringUtils.getString(context, R.string.sumbiting));
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		// An empty path fails at once, which leads to the failure dialog.
		if (TextUtils.isEmpty(PhotoPaths.uploadPath)) {
			return false;
		}
		File file = new File(PhotoPaths.uploadPath);
		// Example: a 1,500,000-byte file gives a ratio of 0.333, which is below 0.5, so it is read
		// with factor 2; an 800,000-byte file gives 0.625 and factor 1.
		if (file.length() > 500000L) {
			float ratio = 500000.0F / file.length();
			Bitmap bitmap = ImageUtils.readPictureFroSDK(PhotoPaths.uploadPath, ratio < 0.5F ? 2 : 1);
			// uploadPath now names the re-encoded file, so the upload below uses it.
			PhotoPaths.uploadPath = AssetBitmapLoader.renameBitmap(bitmap, "xinpu_temp.jpg", ratio);
		}
		return fragment.uploadImage(PhotoPaths.uploadPath);
	}

	@Override
	protected void onPostExecute(Boolean ok) {
		if (ok) {
			fragment.submitMemberInfo(fragment.uploadedImageUrl);
			return;
		}
		fragment.onCancelLoadingDialog();
		fragment.peopleImage.setEnabled(true);
		ConfirmDialog dialog = new ConfirmDialog(context, 1);
		dialog.show();
		// uploadLimitReached chooses the too-many message over the general failure message.
		dialog.setDialogMessage(fragment.uploadLimitReached ? R.string.upload_too_many : R.string.sumbit_faile);
		dialog.setDialogBtClickinterfaceListen(new DialogBtClickInterface() {
			@Override
			public void leftBtListen(Dialog d) {
				d.dismiss();
			}
		});
	}
}
