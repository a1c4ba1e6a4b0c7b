/*
 * Background job that uploads a picked cover picture for the circle home page. A loading dialog
 * shows before the upload and is dismissed after it. The file path comes from
 * PhotoPaths.uploadPath. Success passes the fragment's uploadedUrl to updateBackground; failure
 * shows a notice dialog.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.File;

// Shrinks the picked cover picture to about 500 KB, uploads it, then saves it as the member's background.
final class UploadBackgroundTask extends AsyncTask<Object, Void, Boolean> {
	final SQCircleLayout1UserHomeFragment fragment;
	final Context context;
	final AppsLoadingDialog loadingDialog;

	UploadBackgroundTask(SQCircleLayout1UserHomeFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
		loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog, fragment);
	}

	@Override
	protected void onPreExecute() {
		loadingDialog.show(StringUtils.getString(context, R.string.sumbiting));
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		File file = new File(PhotoPaths.uploadPath);
		// Only files over 500,000 bytes are shrunk; smaller or missing files go to the upload
		// unchanged.
		if (file.exists() && file.length() > 500 * 1000) {
			Bitmap bitmap = ImageUtils.readPictureFroSDK(PhotoPaths.uploadPath, 6);
			// The last argument is the target-to-actual size ratio. A 2,000,000-byte file gives
			// 0.25.
			String path = AssetBitmapLoader.renameBitmap(bitmap, "xinpu_temp.jpg", (500 * 1000) / (file.length() * 1.0f));
			// When the shrunk copy could not be written, the original path is uploaded.
			if (path != null) {
				PhotoPaths.uploadPath = path;
			}
		}
		return fragment.uploadImage(PhotoPaths.uploadPath);
	}

	@Override
	protected void onPostExecute(Boolean ok) {
		loadingDialog.dismiss();
		if (ok) {
			// uploadedUrl is read only after a successful upload.
			fragment.updateBackground(fragment.uploadedUrl);
		} else {
			ConfirmDialog dialog = new ConfirmDialog(context, 1);
			dialog.show();
			dialog.setDialogMessage(R.string.upload_image_faile);
			dialog.setDialogBtClickinterfaceListen(new UserHomeNoticeListener(fragment, dialog));
		}
	}
}
