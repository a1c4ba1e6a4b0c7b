/*
 * Rotates the slider every 3000 ms: each what-1 message advances the fragment's ViewPager one page
 * and wraps from the last image to page 0. It then re-posts through the fragment's mHandler while
 * the image list is non-empty.
 */
package cn.tormerio.shell.home_page.layout23;

import android.os.Handler;
import android.os.Message;

/**
 * 自动轮播slider图
 */
final class Home_PageLayout23AutoScrollHandler extends Handler{
	final Home_PageLayout23Fragment fragment;
	Home_PageLayout23AutoScrollHandler(Home_PageLayout23Fragment fragment){
		this.fragment = fragment;
	}
	public final void handleMessage(Message message)
	{
		switch (message.what) {
		case 1:
			if (fragment.AppsImageViewList != null&& fragment.AppsImageViewList.size() > 0) {
				if(fragment.viewPager.getCurrentItem() == fragment.AppsImageViewList.size() - 1){
					fragment.viewPager.setCurrentItem(0);
				}else{
				(fragment.viewPager).setCurrentItem(fragment.viewPager.getCurrentItem() + 1);
				}
				(fragment.mHandler).sendEmptyMessageDelayed(1, 3000);
			}
			break;
		}
	}
}
