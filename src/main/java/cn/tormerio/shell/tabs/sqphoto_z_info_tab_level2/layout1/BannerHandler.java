/*
 * A Handler runs the auto-scroll loop of the adapter's banner ViewPager: each message 1 advances
 * one page, wrapping from the last image to the first. It then posts the next message after 3000
 * ms, so the loop runs only while the adapter has images.
 */
package cn.tormerio.shell.tabs.sqphoto_z_info_tab_level2.layout1;

import android.os.Handler;
import android.os.Message;

final class BannerHandler extends Handler {
    final SQPhoto_Z_Info_Tab_Level2Layout1ListViewAdapter adapter;

    BannerHandler(SQPhoto_Z_Info_Tab_Level2Layout1ListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (adapter.imageViews != null && adapter.imageViews.size() > 0) {
                    int currentItem = adapter.viewPager.getCurrentItem();
                    // Wraps round; with four images, item 3 goes to 0, and item 1 goes to 2.
                    if (currentItem == adapter.imageViews.size() - 1) {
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
