/*
 * Long-press handler that records the pressed row as last selected and starts its shake animation;
 * returning true consumes the press so no normal click follows.
 */
package cn.tormerio.base.tabs.message_center;

import android.view.View;
import android.widget.AdapterView;

final class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final Message_CenterLayoutBaseFragment fragment;

	MessageItemLongClickListener(Message_CenterLayoutBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.lastSelectedView = view;
		fragment.lastSelectedPos = position;
		fragment.shakeItemAnimation(view);
		return true;
	}
}
