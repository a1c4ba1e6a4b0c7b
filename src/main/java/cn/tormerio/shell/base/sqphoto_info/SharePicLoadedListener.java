package cn.tormerio.shell.base.sqphoto_info;

import cn.tormerio.base.utilities.ImageLoadListener;

/** 分享图已下载到本地缓存，分享时读取 */
final class SharePicLoadedListener implements ImageLoadListener {
	final SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment;

	SharePicLoadedListener(SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void imageLoaded(Object image, String url) {
	}
}
