/*
 * Runnable that marks one message deleted through the fragment's provider and then refreshes the
 * list, so the refresh already reads the rows without it.
 */
package cn.tormerio.base.tabs.message_center;

import cn.tormerio.client.MessageInfo;

final class RemoveMessageTask implements Runnable {
	final Message_CenterLayoutBaseFragment fragment;
	final MessageInfo message;

	RemoveMessageTask(Message_CenterLayoutBaseFragment fragment, MessageInfo message) {
		this.fragment = fragment;
		this.message = message;
	}

	@Override
	public final void run() {
		fragment.messProvider.deleteMessage(message.getId());
		fragment.listAdapter.notifyDataSetChanged();
	}
}
