/*
 * Handler that, on a what-1 message carrying a non-empty image path, records that path as the
 * shared upload path and shows the fragment's mShowBitmap as the preview background; messages with
 * any other code are ignored.
 */
package cn.tormerio.shell.tabs.squser_feedback.layout1;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.tormerio.base.utilities.PhotoPaths;

import java.lang.ref.SoftReference;

/**
 * 加载图片
 */
final class ImageLoadHandler extends Handler {

	final SQUser_FeedbackLayout1Fragment fragment;
	
	ImageLoadHandler(SQUser_FeedbackLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings({ "deprecation", "unused" })
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 1:
			String tmpPath = (String) msg.obj;
			if (!TextUtils.isEmpty(tmpPath)) {
				// UploadPhotoTask later reads this static path when it compresses and uploads the
				// image.
				PhotoPaths.uploadPath = tmpPath;
				SoftReference<Bitmap> softtmpReference = new SoftReference<Bitmap>(
						fragment.mShowBitmap);
				fragment.mShowImage.setBackgroundDrawable(new BitmapDrawable(softtmpReference.get()));
			}
			break;
		}
	}
}
