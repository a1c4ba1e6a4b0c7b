/*
 * Callback the more-list adapter uses to report a tapped row's view and position.
 */
package cn.tormerio.shell.more.layout2;

import android.view.View;

public interface DidClickListener {
	public void didClick(View view, int position);

}
