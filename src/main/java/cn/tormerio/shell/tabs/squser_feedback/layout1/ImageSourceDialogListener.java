/*
 * Handles the two choices of the photo-source dialog: the first shows the preview view and opens a
 * content picker for images, the second hands off to the fragment's takePhoto; both close the
 * dialog first.
 */
package cn.tormerio.shell.tabs.squser_feedback.layout1;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import cn.tormerio.base.views.AppsItemsDialog;
import cn.tormerio.base.views.DialogItemsListener;

/**
 * 照片来源对话框点击事件
 */
final class ImageSourceDialogListener implements DialogItemsListener {

	final SQUser_FeedbackLayout1Fragment fragment;
	final AppsItemsDialog dialog;

	ImageSourceDialogListener(SQUser_FeedbackLayout1Fragment fragment,
			AppsItemsDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogItems1OnClick() {

		fragment.mShowImage.setVisibility(View.VISIBLE);
		dialog.cancel();
		Intent in = new Intent(Intent.ACTION_GET_CONTENT, null);
		in.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code is the fragment's unique tag times ten plus two, e.g. tag "3" gives 32; the
		// tag must parse as an integer.
		int requestCode = Integer.parseInt(fragment.getUniqueTag()) * 10 + 2;// 获取一个指定的请求代码用于调用
		// Launches from the parent activity when one exists, so the result is delivered there.
		if (fragment.getActivity().getParent() != null)
			fragment.getActivity().getParent()
					.startActivityForResult(in, requestCode);
		else
			fragment.getActivity().startActivityForResult(in, requestCode);
	}

	@Override
	public void DialogItems2OnClick() {
		dialog.cancel();
		fragment.takePhoto();
	}

	@Override
	public void callBack() {
	}
}
