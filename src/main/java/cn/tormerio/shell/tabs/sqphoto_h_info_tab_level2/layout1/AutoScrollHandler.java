/*
 * Drives the adapter's ViewPager carousel: each message with what 1 moves forward one page,
 * wrapping from the last image to the first, then posts itself again.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import android.os.Handler;
import android.os.Message;

/*
 * 自动滚动
 */
final class AutoScrollHandler extends Handler {
	final SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter adapter;

	AutoScrollHandler(SQPhoto_H_Info_Tab_Level2Layout1ListViewAdapter mSQPhotoListAdapter) {
		adapter=mSQPhotoListAdapter;
	}

	@Override
	public void handleMessage(Message msg){
		switch (msg.what) {
			case 1:
				// A null or empty image list ends the cycle, because no further message is posted.
				if (adapter.imageViews != null && adapter.imageViews.size() > 0) {
					int currentItem = adapter.viewPager.getCurrentItem();
					// With 3 images, page 2 goes to 0, giving the order 0, 1, 2, 0.
					if (currentItem == adapter.imageViews.size() - 1) { // 如果是最后一张，跳到第一张
						adapter.viewPager.setCurrentItem(0);
					} else {
						adapter.viewPager.setCurrentItem(currentItem + 1);
					}

					adapter.autoScrollHandler.sendEmptyMessageDelayed(1, 3000);
				}
				break;
		}
	}
}
