/*
 * Notified by the loading dialog when the back key goes down.
 */
package cn.tormerio.base.views;

public abstract interface LoadingDialogBackListener
{
	public abstract void callBack();
}
