/*
 * Steps the show fragment's ViewPager forward every 3 seconds, re-posting the same message code,
 * until it reaches the last page.
 */
package cn.tormerio.shell.tabs.photo_gallery_level2.layout2;

import android.os.Handler;
import android.os.Message;

final class PlayHandler extends Handler {
	final Photo_Gallery_Level2_Layout2_Show_Detail fragment;

	PlayHandler(Photo_Gallery_Level2_Layout2_Show_Detail fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// arg1 is 0 when play starts: the first picture stays 3 s
		int next = fragment.viewPager.getCurrentItem() + msg.arg1;
		// A page count of 0, or a current item on the last page, ends play.
		if (next < fragment.viewPager.getAdapter().getCount()) {
			fragment.viewPager.setCurrentItem(next);
			sendMessageDelayed(obtainMessage(msg.what, 1, 0), 3000);
		}
	}
}
