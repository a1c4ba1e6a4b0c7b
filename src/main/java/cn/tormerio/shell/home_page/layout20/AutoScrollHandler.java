/*
 * Moves the fragment's view pager forward one page for each message with code 1, wrapping from the
 * last image back to the first, and queues the same message again two seconds later.
 */
package cn.tormerio.shell.home_page.layout20;

import android.os.Handler;
import android.os.Message;

// 自动滚动
final class AutoScrollHandler extends Handler {

	final Home_PageLayout20Fragment fragment;

	AutoScrollHandler(Home_PageLayout20Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (fragment.AppsImageViewList != null
					&& fragment.AppsImageViewList.size() > 0) {
				// With 3 images, item 2 is the last, so the pager returns to 0. From item 0 or 1
				// it moves on by one.
				if (fragment.viewPager.getCurrentItem() == fragment.AppsImageViewList
						.size() - 1) {
					fragment.viewPager.setCurrentItem(0);
				} else {
					int currentItem = fragment.viewPager.getCurrentItem() + 1;
					fragment.viewPager.setCurrentItem(currentItem);
				}
				// The repeat happens only inside the non-empty check, so a null or empty image
				// list stops the cycle because no new message is queued.
				fragment.mHandler.sendEmptyMessageDelayed(1, 2000);
			}
		}
	}
}
