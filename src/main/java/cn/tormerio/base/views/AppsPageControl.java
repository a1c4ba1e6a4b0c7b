/*
 * Row of round page-indicator dots. setPageSize rebuilds one dot per page and highlights the
 * first, and setCurrentPage paints the chosen dot white and all others gray.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class AppsPageControl extends LinearLayout {

	public AppsPageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void setPageSize(int size) {
		removeAllViews();
		// Dots are 6 dp with half a dot of margin on each side, for example 12 px dots spaced 12
		// px apart at density 2.
		int dot = (int) (6 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < size; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dot, dot);
			params.setMargins(dot / 2, 0, dot / 2, 0);
			addView(new View(getContext()), params);
		}
		setCurrentPage(0);
	}

	public void setCurrentPage(int page) {
		for (int i = 0; i < getChildCount(); i++) {
			GradientDrawable drawable = new GradientDrawable();
			drawable.setShape(GradientDrawable.OVAL);
			// An out-of-range page leaves every dot gray.
			drawable.setColor(i == page ? Color.WHITE : Color.GRAY);
			getChildAt(i).setBackgroundDrawable(drawable);
		}
	}
}
