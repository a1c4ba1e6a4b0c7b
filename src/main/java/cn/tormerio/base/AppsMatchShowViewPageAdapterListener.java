/*
 * Callback given the tapped view and its page position by MatchImageClickListener.
 */
package cn.tormerio.base;

import android.view.View;

public interface AppsMatchShowViewPageAdapterListener {
	void didMatchClick(View v, int position);
}
