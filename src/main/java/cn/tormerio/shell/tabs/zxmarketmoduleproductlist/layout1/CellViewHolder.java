/*
 * Keeps the button of one ChooseAdapter cell; it is stored as that cell's tag.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1;

import android.widget.TextView;

final class CellViewHolder {
	final ChooseAdapter owner;
	TextView button;

	CellViewHolder(ChooseAdapter adapter) {
		this.owner = adapter;
	}
}
