/*
 * Plain FrameLayout subclass that adds only a context constructor.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.widget.FrameLayout;

public class AppsPageView extends FrameLayout {

	public AppsPageView(Context context) {
		super(context);
	}
}
