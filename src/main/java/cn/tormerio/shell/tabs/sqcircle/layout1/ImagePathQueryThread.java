/*
 * Resolves a gallery content Uri to a file path off the UI thread. When StringUtils.isPicturePath
 * accepts the path, it sends the path to the fragment's handler in a Message with what set to 1.
 * Any exception is swallowed and nothing is sent, including a cursor with no rows, where getString
 * throws after moveToFirst fails.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;

import cn.tormerio.base.utilities.StringUtils;

final class ImagePathQueryThread extends Thread {
    final SQCircleLayout1UserHomeFragment fragment;
    final Uri uri;

    ImagePathQueryThread(final SQCircleLayout1UserHomeFragment fragment, final Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void run() {
        try {
            // Only the MediaStore DATA column, which holds the file path, is requested.
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = fragment.getActivity().managedQuery(uri, proj, null, null, null);
            if (cursor != null) {
                fragment.getActivity().getContentResolver();
                int img = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String path = cursor.getString(img);
                if (StringUtils.isPicturePath(path)) {
                    Message msg = new Message();
                    msg.obj = path;
                    msg.what = 1;
                    fragment.handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {}
    }
}
