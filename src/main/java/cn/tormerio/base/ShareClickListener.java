/*
 * Callback given the share button when it is clicked.
 */
package cn.tormerio.base;

import android.widget.Button;

public interface ShareClickListener {
	void appsShareBtClickt(Button button);
}
