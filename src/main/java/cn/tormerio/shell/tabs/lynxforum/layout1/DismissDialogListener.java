/*
 * Click listener for a standard Android dialog button that closes whichever dialog raised the
 * click, whatever button was pressed.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.content.DialogInterface;

/**
 * Dialog关闭监听器
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
	//外部类实例
	final LynxforumLayout1ListFragment fragment;

	/**
	 * 构造函数
	 * @param fragment  外部类实例
	 */
	DismissDialogListener(LynxforumLayout1ListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
