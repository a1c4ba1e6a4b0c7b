/*
 * Callback given the button when a listener of this kind is set through
 * appsFragmentsetShareBtFlexiClicktListener.
 */
package cn.tormerio.base;

import android.widget.Button;

public interface ShareFlexiClickListener {
	void appsFlexFormBtClickt(Button button);
}
