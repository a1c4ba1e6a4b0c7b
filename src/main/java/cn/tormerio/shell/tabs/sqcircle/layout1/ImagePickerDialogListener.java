/*
 * Handles the two-item image source dialog of the comment fragment, and each path cancels the
 * dialog first. Item 1 opens a content picker for images through ACTION_GET_CONTENT. Item 2 hands
 * off to choosePictureFromCamera, and callBack only dismisses.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.content.Intent;
import android.provider.MediaStore;

import cn.tormerio.base.views.AppsItemsDialog;
import cn.tormerio.base.views.DialogItemsListener;

final class ImagePickerDialogListener implements DialogItemsListener{
	final SQCircleLayout1Fragment_tabs_Comment_layout1 commentFragment;
	final AppsItemsDialog dialog;
	public ImagePickerDialogListener(SQCircleLayout1Fragment_tabs_Comment_layout1 commentFragment,AppsItemsDialog dialog){
		this.commentFragment = commentFragment;
		this.dialog = dialog;
	}
	@Override
	public void DialogItems1OnClick() {
		dialog.cancel();
		// 设置选择图片的类型
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
		String activityId = commentFragment.getUniqueTag();
		// getUniqueTag() must parse as an int, or this throws NumberFormatException. The request
		// code is that tag times ten plus 2, e.g. tag "3" gives 32.
		int code = Integer.parseInt(activityId) * 10 + 2;
		// When the activity is embedded in a parent activity, the parent starts the picker, so the
		// result is delivered to the parent.
		if (commentFragment.getActivity().getParent() == null) {
			commentFragment.getActivity().startActivityForResult(intent, code);// 获得返回的文件
		} else {
			commentFragment.getActivity().getParent().startActivityForResult(intent, code);// 获得返回的文件
		}
	}
	@Override
	public void DialogItems2OnClick() {
		dialog.cancel();
		commentFragment.choosePictureFromCamera();
	}
	@Override
	public void callBack() {
		dialog.cancel();
	}
}
