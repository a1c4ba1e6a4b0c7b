/*
 * Holds the detail fragment for an ImageLoadListener whose imageLoaded callback takes no action
 * with the loaded image or its tag.
 */
package cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1;

import cn.tormerio.base.utilities.ImageLoadListener;

final class DetailImageLoadListener implements ImageLoadListener {
	final SQPhoto_Info_Post_TabLayout1DetailFragment detailFragment;

	DetailImageLoadListener(SQPhoto_Info_Post_TabLayout1DetailFragment detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public final void imageLoaded(Object image, String tag) {
	}
}
