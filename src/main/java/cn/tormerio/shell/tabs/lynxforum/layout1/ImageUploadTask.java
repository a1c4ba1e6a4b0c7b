/*
 * Runs the image step of posting a forum entry off the main thread. It shows a loading dialog,
 * shrinks a large picked photo, uploads it through the fragment, and then either submits the post
 * or shows a failure dialog. It reads and rewrites the shared PhotoPaths.uploadPath, and on
 * success passes the post fields already stored on the fragment to submitPost.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.PhotoPaths;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.File;
import java.lang.ref.SoftReference;

/**
 * 图片上传的Task
 */
final class ImageUploadTask extends AsyncTask {
	//外部类实例
	final LynxforumLayout1ListFragment fragment;
	//Context实例
	public final Context context;

	/**
	 * 构造函数
	 * @param fragment   外部类实例
	 * @param context    Context实例
	 */
	public ImageUploadTask(LynxforumLayout1ListFragment fragment, Context context) {
		super();
		this.fragment = fragment;
		this.context = context;
	}

	/**
	 * 准备上传图片
	 */
	private Boolean prepareImage() {
		// Stays false if any step throws, which onPostExecute treats as a failed upload.
		Boolean boolean1 = false;
		try {
			if (!TextUtils.isEmpty(PhotoPaths.uploadPath)) {
				File imageInfo = new File(PhotoPaths.uploadPath);
				// Only files above 500000 bytes are shrunk; quality is that limit divided by the
				// size, so 2000000 bytes gives 0.25.
				if (imageInfo.exists()
						&& imageInfo.length() > 500000L) {
					float quality = 500000.0F / (1.0F * imageInfo.length());
					if (fragment.compressedBitmap != null && !fragment.compressedBitmap.isRecycled()) {
						fragment.addImageView
								.setVisibility(View.VISIBLE);
						fragment.compressedBitmap.isRecycled();
						fragment.compressedBitmap = null;
					}
					// Ten times quality falls below five once the file exceeds 1000000 bytes,
					// which picks 5 for readPictureFroSDK; an 800000-byte file gives 0.625, then
					// 6, so 1 is used.
					int bitmapSize = (int) (10.0F * quality);
					if (bitmapSize < 5) {
						bitmapSize = 5;
						fragment.compressedBitmap = ImageUtils
								.readPictureFroSDK(PhotoPaths.uploadPath,
										bitmapSize);
					} else {
						bitmapSize = 1;
						fragment.compressedBitmap = ImageUtils
								.readPictureFroSDK(PhotoPaths.uploadPath,
										bitmapSize);
					}
					
					 // The shrunk bitmap is saved under the temp name, and its returned path
					 // replaces the upload path used next.
					 PhotoPaths.uploadPath = AssetBitmapLoader.renameBitmap(fragment.compressedBitmap, "xinpu_temp.jpg",quality);
					 AppLog.e("imagePath",
							 PhotoPaths.uploadPath+" |");
				}
			}
			// The upload runs whether or not shrinking happened, using the current shared path.
			boolean1 = fragment.uploadImage(PhotoPaths.uploadPath);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return boolean1;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return prepareImage();
	}

	@Override
	protected void onPostExecute(Object object) {
		Boolean boolean1 = (Boolean) object;
		Boolean.valueOf(false);
		// On success the loading dialog stays open; FormSubmitCallback closes it when the post
		// reply arrives.
		if(boolean1==null){

		} else if (boolean1) {
			if (fragment.previewBitmap != null) {
				SoftReference softReference = new SoftReference(fragment.previewBitmap);
				fragment.addImageView
						.setBackgroundDrawable(new BitmapDrawable(
								(Bitmap) softReference.get()));
			}
			fragment.submitPost(fragment.memberId, fragment.postTitle,
					fragment.postContent, fragment.customizeTabId,
					fragment.appId, fragment.imageUrl);
		} else {
			fragment.onCancelLoadingDialog();// 关闭加载
			fragment.addImageView
					.setBackgroundResource(R.drawable.no_img);
			if (fragment.previewBitmap != null && !fragment.previewBitmap.isRecycled()) {
				fragment.addImageView
						.setVisibility(View.VISIBLE);
				fragment.previewBitmap.isRecycled();
				fragment.previewBitmap = null;
			}
			fragment.imageUrl = null;
			String message;
			// The fragment's uploadLimitReached flag chooses between the too-many-uploads message
			// and the general failure message.
			if (fragment.uploadLimitReached) {
				fragment.onUploadLimitReached();
				message = fragment.context.getResources()
						.getString(R.string.upload_too_many);
			} else {
				message = fragment.context.getResources()
						.getString(R.string.sumbit_faile);
			}
			ConfirmDialog dialog = new ConfirmDialog(fragment.context, 1);
			dialog.show();
			dialog.setDialogMessage(message);
			dialog.setDialogLeftButText(R.string.sure);
			dialog.setDialogBtClickinterfaceListen(new UploadDialogListener(this, dialog));

		}
		super.onPostExecute(object);
	}

	@Override
	protected void onPreExecute() {
		String str = StringUtils.getString(context,
				R.string.sumbiting);
		fragment.loadingDialog.show(str);
		super.onPreExecute();
	}
}
