/*
 * Two-layer FrameLayout with the menu view at index 0, behind the content view. showMenu shifts
 * the content right by width minus behindOffset to uncover the menu, and showContent moves it
 * back. menuShowing records which of the two toggle switches away from. setContent must run before
 * showMenu, showContent or toggle, since they move the content view.
 */
package cn.tormerio.shell.home_page.layout24.Silde;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：菜单在下层，内容在上层；打开时内容右移，露出左侧菜单（宽度 = 总宽 - behindOffset）
 */
public class SlidingMenu extends FrameLayout {

	private View menu;
	private View content;
	private boolean menuShowing;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadowDrawable;
	private float behindScrollScale;
	private boolean fadeEnabled;
	private int touchModeAbove;

	public SlidingMenu(Context context) {
		super(context);
	}

	void setMenu(View v) {
		if (menu != null) {
			removeView(menu);
		}
		menu = v;
		// Index 0 keeps the menu behind the content whatever order the two are set in; a previous
		// menu is removed first.
		addView(v, 0);
	}

	void setContent(View v) {
		if (content != null) {
			removeView(content);
		}
		content = v;
		// Added last, so it draws above the menu.
		addView(v);
	}

	public void setShadowWidth(int shadowWidth) {
		this.shadowWidth = shadowWidth;
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getResources().getDrawable(resId);
	}

	public void setBehindScrollScale(float behindScrollScale) {
		this.behindScrollScale = behindScrollScale;
	}

	public void setFadeEnabled(boolean fadeEnabled) {
		this.fadeEnabled = fadeEnabled;
	}

	public void setBehindOffset(int behindOffset) {
		this.behindOffset = behindOffset;
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showContent() {
		menuShowing = false;
		content.setTranslationX(0);
	}

	public void showMenu() {
		menuShowing = true;
		// Example: a width of 1080 and a behindOffset of 300 shift the content 780 px. Before
		// layout getWidth() is 0, and an offset wider than the view also clamps the shift to 0, so
		// no menu shows.
		content.setTranslationX(Math.max(getWidth() - behindOffset, 0));
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}
}
