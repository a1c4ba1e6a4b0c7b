/*
 * Row tap handler for the message list: loads the message at that position, records the row as
 * last selected, marks it read and, when the fragment has a detail view, pushes a detail fragment
 * carrying the message and the list's title.
 */
package cn.tormerio.base.tabs.message_center;

import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.client.MessageInfo;

final class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final Message_CenterLayoutBaseFragment fragment;

	MessageItemClickListener(Message_CenterLayoutBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MessageInfo message = fragment.messProvider.getMessageAtPos(position);
		// A position past the stored messages gives null, and the tap is ignored with nothing
		// recorded.
		if (message == null) {
			return;
		}
		fragment.lastSelectedView = view;
		fragment.lastSelectedPos = position;
		// This only writes the database; the list is not refreshed here.
		fragment.messProvider.setMessageRead(message.getId());
		if (fragment.isHaveDetailView()) {
			MessageDetailLayoutBaseFragment detail = new MessageDetailLayoutBaseFragment();
			detail.setMessage(message);
			detail.fragmentInfo.setTitle(fragment.fragmentInfo.getTitle());
			fragment.pushNext(detail, true);
		}
	}
}
