/*
 * Image-load listener that the detail fragment passes when loading the share picture. It keeps
 * that fragment and receives a tag and a URL through imageLoaded.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import cn.tormerio.base.utilities.ImageLoadListener;

final class SharePicLoadCallback implements ImageLoadListener {
	final Photo_Info_Tab_Level2Layout6DetailFragment fragment;
	
	SharePicLoadCallback(Photo_Info_Tab_Level2Layout6DetailFragment tat) {
		this.fragment = tat;
	}

	@Override
	public final void imageLoaded(Object tag, String url) {
		
	}
}
