/*
 * Horizontal strip holding a left arrow image, a scrolling row of cells and a right arrow image,
 * with the row taking the space between the arrows. setAdapter fills the row from an adapter,
 * arrow taps go to the registered listener, and ScrollTo moves the row.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AppsChooseView extends LinearLayout implements View.OnClickListener {
	/**
	 * Public handle to the horizontal scroll view that holds the cells.
	 */
	public View contentView;
	private HorizontalScrollView scrollView;
	private LinearLayout cells;
	private ImageView leftImage, rightImage;
	private AppsChooseViewClickListener listener;

	public AppsChooseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		// Arrows are 24 dp square, for example 48 px at density 2.
		int arrow = (int) (24 * getResources().getDisplayMetrics().density);
		leftImage = new ImageView(context);
		leftImage.setOnClickListener(this);
		addView(leftImage, new LayoutParams(arrow, arrow));
		scrollView = new HorizontalScrollView(context);
		scrollView.setHorizontalScrollBarEnabled(false);
		cells = new LinearLayout(context);
		scrollView.addView(cells);
		contentView = scrollView;
		// Width 0 with weight 1 gives the scroll view whatever width the two arrows leave.
		addView(scrollView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		rightImage = new ImageView(context);
		rightImage.setOnClickListener(this);
		addView(rightImage, new LayoutParams(arrow, arrow));
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		// Only the two arrows register this listener, so anything but the left one is the right
		// arrow.
		if (v == leftImage) {
			listener.leftImageClick(v);
		} else {
			listener.RigthImageClick(v);
		}
	}

	public AppsChooseView getAppsLayout() {
		return this;
	}

	public void setAdapter(BaseAdapter adapter) {
		cells.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Every position is built up front with a null convertView, so views are not recycled
			// and later adapter changes need another setAdapter call.
			View cell = adapter.getView(i, null, cells);
			// A cell already attached elsewhere is detached first, because addView throws on a
			// view that has a parent.
			if (cell.getParent() != null) {
				((ViewGroup) cell.getParent()).removeView(cell);
			}
			cells.addView(cell);
		}
	}

	public void ScrollTo(int px) {
		// Relative and animated: px is added to the current offset, and negative values scroll
		// left.
		scrollView.smoothScrollBy(px, 0);
	}

	public void SetAppsChooseViewClickListent(AppsChooseViewClickListener listener) {
		this.listener = listener;
	}

	public void setLeftImageViewBreakGroud(Bitmap bitmap) {
		leftImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}

	public void setRigthImageViewBreakGroud(Bitmap bitmap) {
		rightImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}
}
