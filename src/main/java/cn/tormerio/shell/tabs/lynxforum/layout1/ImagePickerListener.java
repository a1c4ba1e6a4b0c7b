/*
 * Acts on the two choices of the fragment's image-source dialog: the first opens the system picker
 * for images, the second hands over to the fragment's camera routine. Both close the dialog first.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.content.Intent;
import android.provider.MediaStore;

import cn.tormerio.base.views.AppsItemsDialog;
import cn.tormerio.base.views.DialogItemsListener;

/**
 * 图片选择器的监听器
 */
final class ImagePickerListener implements DialogItemsListener{
	//外部类实例
	final LynxforumLayout1ListFragment fragment;
	//AppsItemsDialog实例
	final AppsItemsDialog appsItemsDialog;
	
	/**
	 * 构造函数
	 * @param fragment  外部类实例
	 * @param appsItemsDialog    AppsItemsDialog实例
	 */
	ImagePickerListener(LynxforumLayout1ListFragment fragment,
			AppsItemsDialog appsItemsDialog) {
		this.fragment = fragment;
		this.appsItemsDialog = appsItemsDialog;
	}

	@Override
	public void DialogItems1OnClick() {
		appsItemsDialog.cancel();
		Intent intent = new Intent("android.intent.action.GET_CONTENT",
				null);
		intent.setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// The request code is ten times the fragment's numeric tag plus two, so tag "3" gives 32;
		// the tag must parse as an integer.
		int activityResultCode = 10 * Integer.parseInt(fragment.getUniqueTag()) + 2;
		// When the activity sits inside a parent, the parent starts the picker and so receives its
		// result.
		if (fragment.getActivity().getParent() == null) {
			fragment.getActivity()
					.startActivityForResult(intent, activityResultCode);
		} else {
			fragment.getActivity()
					.getParent()
					.startActivityForResult(intent, activityResultCode);
		}
	}

	@Override
	public void DialogItems2OnClick() {
		appsItemsDialog.cancel();
		fragment.callCamera();
	}

	@Override
	public void callBack() {
	}

}
