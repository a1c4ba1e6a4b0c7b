/*
 * Receives taps on the two dialog items and back-key presses.
 */
package cn.tormerio.base.views;

public interface DialogItemsListener {
	
	public abstract void DialogItems1OnClick();
	
	public abstract void DialogItems2OnClick();

	public abstract void callBack();
	
}
