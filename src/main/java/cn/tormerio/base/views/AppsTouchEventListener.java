/*
 * Callbacks a view reports for touch down, move, click and up events.
 */
package cn.tormerio.base.views;

public abstract interface AppsTouchEventListener
{
	public abstract void onTouchEventACTION_DOWN();

	public abstract void onTouchEventACTION_ACTION_MOVE();

	public abstract void onTouchEventACTION_ACTION_Click();

	public abstract void onTouchEventACTION_ACTION_UP();
}
