/*
 * Handles the three choices of an avatar picker dialog for SQMemberLayout1Fragment, and each
 * choice first cancels the dialog. The first item opens a gallery image picker, the second hands
 * off to the fragment through access$1400, and callBack only closes the dialog.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.content.Intent;
import android.provider.MediaStore;

import cn.tormerio.base.views.AppsItemsDialog;
import cn.tormerio.base.views.DialogItemsListener;

final class AvatarPickerCallback implements DialogItemsListener {
	final AppsItemsDialog dialog;
	final SQMemberLayout1Fragment fragment;

	AvatarPickerCallback(SQMemberLayout1Fragment fragment, AppsItemsDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void DialogItems1OnClick() {
		AppsItemsDialog xDialog = dialog;
		xDialog.cancel();
		// 从相册选择图像
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code appends the digit 2 to the fragment's numeric tag, e.g. tag "7" gives 72; a
		// tag that is not an integer makes parseInt throw NumberFormatException.
		int xRequestCode = Integer.parseInt(fragment.getUniqueTag()) * 10 + 2;
		// When the activity is embedded in a parent activity, the parent starts the picker, so the
		// result is delivered to the parent rather than to this activity.
		if (fragment.getActivity().getParent() == null)
			fragment.getActivity().startActivityForResult(intent, xRequestCode);
		else
			fragment.getActivity().getParent().startActivityForResult(intent, xRequestCode);
	}

	@Override
	public final void DialogItems2OnClick() {
		AppsItemsDialog xDialog = dialog;
		xDialog.cancel();
		SQMemberLayout1Fragment.access$1400(fragment);
	}

	@Override
	public final void callBack() {
		AppsItemsDialog xDialog = dialog;
		xDialog.cancel();
	}
}
