/*
 * Handler for the member fragment. A message whose what is 1 carries a chosen image path, which
 * becomes both the display and upload path before an upload task starts; other messages are
 * ignored.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.os.Handler;
import android.os.Message;

import cn.tormerio.base.utilities.PhotoPaths;

final class FragmentHandler extends Handler {
	final SQMemberLayout1Fragment fragment;

	FragmentHandler(SQMemberLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// 相册选中的图片路径
			PhotoPaths.imagePath = (String) msg.obj;
			PhotoPaths.uploadPath = PhotoPaths.imagePath;
			new ImageUploadTask(fragment, fragment.context).execute();
		}
	}
}
