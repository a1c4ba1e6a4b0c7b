/*
 * Receives taps on AppsChooseView's left and right arrow images.
 */
package cn.tormerio.base.views;

import android.view.View;

public interface AppsChooseViewClickListener {
	void leftImageClick(View v);

	void RigthImageClick(View v);
}
