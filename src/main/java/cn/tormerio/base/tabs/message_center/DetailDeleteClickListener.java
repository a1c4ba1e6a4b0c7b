/*
 * Delete button handler for a message detail: marks the shown message deleted in the local store,
 * shows a short toast and pops back from the detail.
 */
package cn.tormerio.base.tabs.message_center;

import android.view.View;
import android.widget.Toast;

import cn.tormerio.shell.liuanqicheweixiu.R;

final class DetailDeleteClickListener implements View.OnClickListener {
	final MessageDetailLayoutBaseFragment fragment;

	DetailDeleteClickListener(MessageDetailLayoutBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// A null tab id is fine here because deleteMessage selects the row by message id alone.
		new MessageProvider(fragment.getActivity(), null, false).deleteMessage(fragment.getMessage().getId());
		Toast.makeText(fragment.getActivity(), R.string.APPS123APN_messageDeleted, Toast.LENGTH_SHORT).show();
		fragment.pop();
	}
}
