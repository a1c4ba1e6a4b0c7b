/*
 * Runnable that deletes the record at a fixed index in the fragment's messageList, both on the
 * server and locally, then refreshes the adapter.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import cn.tormerio.client.MessageInfo;

final class RemoveItemRunnable implements Runnable {
	RemoveItemRunnable(Flexi_Form_BaseShowFlexiForm_Fragment showFormFragment, int position) {
		this.fragment = showFormFragment;
		this.index = position;
	}

	public final void run() {
		// The id is read before removal, because removing the item shifts every later item down by
		// one.
		this.fragment.deleteRecordOnServer(this.fragment.messageList.get(this.index).getId());
		this.fragment.messageList.remove(this.index);
		this.fragment.adapter.notifyDataSetChanged();
	}

	final Flexi_Form_BaseShowFlexiForm_Fragment fragment;
	final int index;
}
