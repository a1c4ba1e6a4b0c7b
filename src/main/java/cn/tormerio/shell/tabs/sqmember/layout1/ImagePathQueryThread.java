/*
 * Background thread that resolves a picked image's content Uri to a file path through the
 * MediaStore DATA column. It hands the path to the fragment's handler as a message with what = 1,
 * but only when StringUtils.isPicturePath accepts it. Any exception, including the one getString
 * raises on an empty cursor, is caught, and then no message is sent.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;

import cn.tormerio.base.utilities.StringUtils;

final class ImagePathQueryThread extends Thread {
	final SQMemberLayout1Fragment fragment;
	final Uri imageUri;

	ImagePathQueryThread(SQMemberLayout1Fragment fragment, Uri imageUri)
    {
        super();
        this.fragment = fragment;
        this.imageUri = imageUri;
    }

	@Override
	public final void run() {
		try {
			String[] projection = { MediaStore.Images.Media.DATA };
			Cursor cursor = fragment.getActivity().managedQuery(imageUri, projection, null, null, null);
			if (cursor != null) {
				ContentResolver cr = fragment.getActivity().getContentResolver();
				int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				String path = cursor.getString(columnIndex);
				if (StringUtils.isPicturePath(path)) {
					Message message = new Message();
					message.obj = path;
					message.what = 1;
					// Posting through the fragment's handler means the path is consumed on that
					// handler's thread, not on this worker thread.
					fragment.handler.sendMessage(message);
				}
			}
		} catch (Exception e) {
		}
	}
}
