/*
 * Handler for the user home page: message 1 carries a picked picture path and starts the cover
 * upload.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.os.Handler;
import android.os.Message;

import cn.tormerio.base.utilities.PhotoPaths;

final class UserHomeHandler extends Handler {
	final SQCircleLayout1UserHomeFragment fragment;

	UserHomeHandler(SQCircleLayout1UserHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message is ignored. The same path becomes both imagePath and uploadPath before
		// the task reads it.
		if (msg.what == 1) {
			PhotoPaths.imagePath = (String) msg.obj;
			PhotoPaths.uploadPath = PhotoPaths.imagePath;
			new UploadBackgroundTask(fragment, fragment.context).execute();
		}
	}
}
