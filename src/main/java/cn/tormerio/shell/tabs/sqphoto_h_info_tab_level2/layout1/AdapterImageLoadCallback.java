/*
 * Image-load listener bound to one list adapter; every completed load is ignored.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import cn.tormerio.base.utilities.ImageLoadListener;

/**
 * SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter的图片加载回调，加载完成后不做处理
 * 
 */
final class AdapterImageLoadCallback implements ImageLoadListener{

	/**
	 * Empty body: the tag and url of each finished load are discarded.
	 */
	@Override
	public void imageLoaded(Object tag, String url) {
		
	}

	final SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter adapter;
	
	AdapterImageLoadCallback(
			SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter mSQPhotoListAdapter) {
		adapter=mSQPhotoListAdapter;
	}

}
