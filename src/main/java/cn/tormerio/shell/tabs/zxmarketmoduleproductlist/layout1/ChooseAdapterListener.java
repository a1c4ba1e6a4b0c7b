/*
 * Callback for ChooseAdapter cell clicks, given the clicked button and its position.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1;

import android.view.View;

public abstract interface ChooseAdapterListener {
	public abstract void didClick(View view, int position);
}
