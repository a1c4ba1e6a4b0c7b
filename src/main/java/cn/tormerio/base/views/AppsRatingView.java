/*
 * Row of five star images. setRating takes a digit char and lights that many stars, so '3' turns
 * on three, '0' turns on none, and anything above '5' turns on all five.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AppsRatingView extends LinearLayout {

	public AppsRatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i < 5; i++) {
			addView(new ImageView(context));
		}
		setRating('0');
	}

	public void setRating(char rating) {
		for (int i = 0; i < 5; i++) {
			((ImageView) getChildAt(i)).setImageResource(i < rating - '0' ? android.R.drawable.star_on : android.R.drawable.star_off);
		}
	}
}
