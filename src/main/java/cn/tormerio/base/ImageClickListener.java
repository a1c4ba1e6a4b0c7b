/*
 * Callback given the tapped view and its position in a page adapter.
 */
package cn.tormerio.base;

import android.view.View;

public interface ImageClickListener {
	void didClick(View v, int position);
}
