/*
 * Click listener for a message row's open button. It starts OpenPhotoActivity with the
 * attachment's local path as the intent data, using the adapter's context. If building or starting
 * the intent throws, it logs the error and shows a vertically centred long toast saying the file
 * cannot be opened.
 */
package cn.tormerio.base.tabs.message_center;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.tormerio.base.utilities.OpenPhotoActivity;
import cn.tormerio.shell.liuanqicheweixiu.R;

final class OpenAttachmentListener implements View.OnClickListener {


    final MessageListAdapter adapter;
    final String url;

    OpenAttachmentListener(final MessageListAdapter adapter, String url) {
        this.adapter = adapter;
        // Holds the attachment's local link, passed in by getView when the message's status is 1.
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        try {

            Intent viewIntent = new Intent(adapter.context,
                    OpenPhotoActivity.class);
            viewIntent.setData(Uri.parse(url));
            // The adapter's context is the fragment's activity (see the fragment's onCreate), so
            // no new-task flag is set on the intent.
            adapter.context.startActivity(viewIntent);
        } catch (Exception err) {
            err.printStackTrace();
            // Any failure, from parsing the path to launching the activity, ends up in this toast
            // rather than crashing the list.
            Toast warningInfo = Toast
                    .makeText(
                            adapter.context,
                            adapter.context
                                    .getResources()
                                    .getString(
                                            R.string.message_center_unableOpenFile),
                            Toast.LENGTH_LONG);
            warningInfo.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            warningInfo.show();
        }
    }
}
