/*
 * Reacts to upload results arriving as messages. For what == 1 with a non-empty string in obj, it
 * stores that URL in the static PhotoPaths.uploadPath and starts a CommentImageUploadTask for the
 * comment fragment; other message codes are ignored.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.tormerio.base.utilities.PhotoPaths;

final class UploadResultHandler extends Handler{
	final SQCircleLayout1Fragment_tabs_Comment_layout1 commentFragment;
	public UploadResultHandler(SQCircleLayout1Fragment_tabs_Comment_layout1 commentFragment){
		this.commentFragment = commentFragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// obj must be a String, or the cast throws.
			String uploadPicThumResultUrl = (String) msg.obj;
			if(!TextUtils.isEmpty(uploadPicThumResultUrl)){
				PhotoPaths.uploadPath = uploadPicThumResultUrl;
				if(!TextUtils.isEmpty(uploadPicThumResultUrl)){
					CommentImageUploadTask uploadTask = new CommentImageUploadTask(commentFragment,commentFragment.context);
					uploadTask.execute();
				}
			}
			break;
		default:
			break;
		}
	}
}
