/*
 * Moves the detail fragment's ViewPager forward one page every 3 s by re-sending its own message,
 * and stops at the last page.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout1;

import android.os.Handler;
import android.os.Message;

final class Photo_Gallery_Level2_Layout1_PlayHandler extends Handler {
	final Photo_Gallery_Level2_Layout1_Detail_Show_Fragment fragment;

	Photo_Gallery_Level2_Layout1_PlayHandler(Photo_Gallery_Level2_Layout1_Detail_Show_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// arg1 is 0 when play starts: the first picture stays 3 s
		int next = fragment.viewPager.getCurrentItem() + msg.arg1;
		// With 3 pages starting at page 0, play shows 0, 1 and 2. Next is then 3, so no message
		// follows.
		if (next < fragment.viewPager.getAdapter().getCount()) {
			fragment.viewPager.setCurrentItem(next);
			sendMessageDelayed(obtainMessage(msg.what, 1, 0), 3000);
		}
	}
}
