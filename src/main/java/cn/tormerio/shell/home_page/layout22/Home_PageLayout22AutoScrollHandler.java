/*
 * Rotates the fragment's slider: each what-1 message moves the ViewPager one page forward,
 * wrapping from the last image back to page 0, then re-posts itself after 2000 ms through the
 * fragment's mHandler.
 */
package cn.tormerio.shell.home_page.layout22;

import android.os.Handler;
import android.os.Message;

/**
 * 自动轮播slider图
 */
final class Home_PageLayout22AutoScrollHandler extends Handler {
	final Home_PageLayout22Fragment fragment;

	Home_PageLayout22AutoScrollHandler(Home_PageLayout22Fragment fragment) {
		this.fragment = fragment;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
			 case 1:
				 // The loop stops once the image list is null or empty.
				 if (fragment.AppsImageViewList != null && fragment.AppsImageViewList.size() > 0) {
				 	if(fragment.viewPager.getCurrentItem() == fragment.AppsImageViewList.size() - 1){
				 		fragment.viewPager.setCurrentItem(0);
				 	}else{
				 		(fragment.viewPager).setCurrentItem(fragment.viewPager.getCurrentItem()+1);
				 	}
					fragment.mHandler.sendEmptyMessageDelayed(1, 2000);	
				 }
				break;
		}
	}
}
