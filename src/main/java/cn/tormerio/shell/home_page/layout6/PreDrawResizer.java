/*
 * Sizes the first registered background image to the full screen width while keeping the image's
 * aspect ratio. It runs on a pre-draw pass of the fragment's view tree.
 */
package cn.tormerio.shell.home_page.layout6;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.views.AppsImageView;

final class PreDrawResizer implements ViewTreeObserver.OnPreDrawListener {
	final Home_PageLayout6Fragment fragment;

	PreDrawResizer(Home_PageLayout6Fragment homePageLayout6Fragment) {
		fragment = homePageLayout6Fragment;
	}

	@Override
	public final boolean onPreDraw() {
		if (fragment.isScrooto && fragment.AppsImageViewList.get(0).imageHeight > 0
				&& fragment.AppsImageViewList.get(0).imageWidth > 0) {
			// The float cast keeps the ratio fractional. For example, 400/800 × a 1080 screen
			// width gives 540, where integer division would give 0.
			int height = (int) ((float) fragment.AppsImageViewList.get(0).imageHeight
					/ fragment.AppsImageViewList.get(0).imageWidth
					* AppsFragmentContainerActivity.screenWidth);
			if (height > 0) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						AppsFragmentContainerActivity.screenWidth, height);
				fragment.AppsImageViewList.get(0).setLayoutParams(params);
				// Clearing the flag keeps later pre-draw passes from setting the layout params
				// again.
				fragment.isScrooto = false;
			}

		}
		// Returning true lets the current draw go ahead.
		return true;
	}
}
