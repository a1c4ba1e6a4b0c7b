/*
 * Share button handler that sends the message as plain text through the system chooser, with the
 * title as subject and the fragment's title heading the chooser.
 */
package cn.tormerio.base.tabs.message_center;

import android.content.Intent;
import android.view.View;

import cn.tormerio.client.MessageInfo;

final class DetailShareClickListener implements View.OnClickListener {
	final MessageDetailLayoutBaseFragment fragment;

	DetailShareClickListener(MessageDetailLayoutBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		MessageInfo m = fragment.getMessage();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, m.getTitle());
		// With a title the text is title, newline, body, e.g. "Sale" and "Today only" give
		// "Sale\nToday only"; with a null title it is the body alone.
		intent.putExtra(Intent.EXTRA_TEXT, (m.getTitle() == null ? "" : m.getTitle() + "\n") + m.getBody());
		fragment.startActivity(Intent.createChooser(intent, fragment.fragmentInfo.getTitle()));
	}
}
