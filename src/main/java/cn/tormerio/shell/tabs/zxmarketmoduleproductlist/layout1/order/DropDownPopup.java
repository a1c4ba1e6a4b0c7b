/*
 * Wraps a platform PopupWindow that is focusable and closes when touched outside, with set-up,
 * show and dismiss calls that mostly pass straight through. The window is built in the
 * constructor; a content view and size must then be given with buildPopWindow or
 * buildPopWindowWithMode before a show method places it at a location or below an anchor.
 * OutsideTouchListener holds a back-reference and calls dismiss on outside touches. After
 * destroy(true) the window reference is null: show, dismiss and isShowing do nothing, while the
 * size, isshow and isAboveAnchor methods need the window to still exist.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.order;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

public final class DropDownPopup {
    private PopupWindow popupWindow;
    private OutsideTouchListener touchListener;

    public DropDownPopup(Context context) {
        super();
        popupWindow = new PopupWindow(context);
        popupWindow.setFocusable(true);
    	popupWindow.setOutsideTouchable(true);
    	// A background is needed here; on older platform releases a PopupWindow with no background
    	// ignores outside touches and the back key.
    	popupWindow.setBackgroundDrawable(new BitmapDrawable());
    	// The byte argument only selects the package-visible constructor; its value is not used.
    	touchListener = new OutsideTouchListener(this, (byte)0);
    	this.popupWindow.setTouchInterceptor(touchListener);
    }

    public final void buildPopWindow(View popView, int width, int height) {
    	this.popupWindow.setContentView(popView);
    	this.popupWindow.setWidth(width);
    	this.popupWindow.setHeight(height);
    }

    /**
     * Width and height are passed as layout modes such as MATCH_PARENT or WRAP_CONTENT rather than
     * as pixel sizes.
     */
    public final void buildPopWindowWithMode(View popView, int width, int height) {
    	this.popupWindow.setContentView(popView);
    	this.popupWindow.setWindowLayoutMode(width, height);
    }

    /**
     * force=true drops both references without dismissing first; force=false only dismisses and
     * keeps the window for reuse.
     */
    public final void destroy(boolean force) {
    	if (force) {
    		this.popupWindow = null;
    		this.touchListener = null;
    	}
    	else {
    		if (this.popupWindow != null) {
    			this.dismiss();
    		}
    	}
    }

    public final void dismiss() {
    	if ((this.popupWindow != null) && (this.popupWindow.isShowing()))
    		this.popupWindow.dismiss();
    }

    public final int getHeight() {
    	return this.popupWindow.getHeight();
    }
    public final int getWidth() {
    	return this.popupWindow.getWidth();
    }
    public final void init() {
    }
    
    public final boolean isAboveAnchor() {
    	return this.popupWindow.isAboveAnchor();
    }

   
    /**
     * Null-tolerant, unlike isshow, so it can be called after destroy(true).
     */
    public final boolean isShowing() {
    	if (this.popupWindow == null)
    		return  false;
    		return this.popupWindow.isShowing();
    }

    public final boolean isshow() {
    	return this.popupWindow.isShowing();
    }

    public final void setHeight(int height) {
    	this.popupWindow.setHeight(height);
    }
    public final void setWidth(int height) {
    	this.popupWindow.setWidth(height);
    }

    public final void show(View parent, int gravity, int x, int y) {
    	if (this.popupWindow != null)
    		this.popupWindow.showAtLocation(parent, gravity, x, y);
    }
    public final void showDropDown(View anchor) {
    	if (this.popupWindow != null)
    		this.popupWindow.showAsDropDown(anchor);
    }
    public final void showDropDown(View anchor, int xoff, int yoff) {
    	if (this.popupWindow != null)
    		this.popupWindow.showAsDropDown(anchor, xoff, yoff);
    }
}
