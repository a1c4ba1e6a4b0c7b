/*
 * Notified after the loading dialog has handled a back press.
 */
package cn.tormerio.base.views;

public abstract interface LoadingDialogCancelListener
{
	public abstract void onCancelLoadingDialog();
}
