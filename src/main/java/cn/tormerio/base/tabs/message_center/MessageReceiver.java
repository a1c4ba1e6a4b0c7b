/*
 * Broadcast receiver that passes the messageId extra of each intent to the fragment's
 * haveNewMessage, using 0 when the extra is absent.
 */
package cn.tormerio.base.tabs.message_center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MessageReceiver extends BroadcastReceiver {
	final Message_CenterLayoutBaseFragment fragment;

	MessageReceiver(Message_CenterLayoutBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.haveNewMessage(intent.getLongExtra("messageId", 0));
	}
}
