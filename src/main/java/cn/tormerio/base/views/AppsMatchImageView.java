/*
 * FrameLayout whose children come from inflating the apps_match_image layout into itself at
 * construction.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.tormerio.shell.liuanqicheweixiu.R;

public class AppsMatchImageView extends FrameLayout {

	public AppsMatchImageView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.apps_match_image, this);
	}
}
