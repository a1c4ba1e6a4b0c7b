/*
 * Dialog button handler that dismisses the dialog on every button and, for quit_btn only, opens
 * the activity's link with an ACTION_VIEW intent.
 */
package cn.tormerio.base;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;
import cn.tormerio.shell.liuanqicheweixiu.R;

final class UpgradeDialogClickListener implements DialogBtClickInterface {
	final AppsFragmentActivity activity;

	UpgradeDialogClickListener(AppsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void appsDialogBtClickt(ConfirmDialog dialog, View v) {
		dialog.dismiss();
		if (v.getId() == R.id.quit_btn) {
			// link is read at click time, so it must already hold a URI string then; Uri.parse
			// fails on null.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.link)));
		}
	}
}
