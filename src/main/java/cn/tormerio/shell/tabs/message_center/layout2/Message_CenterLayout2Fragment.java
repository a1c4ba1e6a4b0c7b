/*
 * Differs from Message_CenterLayoutBaseFragment only in that its constructor passes true to
 * setAccendingOrder.
 */
package cn.tormerio.shell.tabs.message_center.layout2;

import cn.tormerio.base.tabs.message_center.Message_CenterLayoutBaseFragment;

// 消息中心：最早的消息在前
public class Message_CenterLayout2Fragment extends Message_CenterLayoutBaseFragment {
	public Message_CenterLayout2Fragment() {
		setAccendingOrder(true);
	}
}
