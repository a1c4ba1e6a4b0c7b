/*
 * Handler that answers every message it receives by calling onCancelLoadingDialog on the detail
 * fragment it was built with.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.os.Handler;
import android.os.Message;

final class CancelLoadingHandler extends Handler {
	CancelLoadingHandler(Flexi_Form_BaseIntroButtonDetailFragment detailFragment) {
		this.fragment = detailFragment;
	}

	public final void handleMessage(Message message) {
		this.fragment.onCancelLoadingDialog();
	}

	final Flexi_Form_BaseIntroButtonDetailFragment fragment;
}
