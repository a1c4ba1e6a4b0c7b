/*
 * Handler that auto-advances the adapter's banner pager. Each message with what 1 moves the pager
 * one page forward, wrapping to the first page after the last, and then queues the next tick two
 * seconds later, so the pages keep cycling for as long as images exist.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.os.Handler;
import android.os.Message;

final class BannerScrollHandler extends Handler {
    final SQAbout_MerchantLayout1ListViewAdapter adapter;

    BannerScrollHandler(SQAbout_MerchantLayout1ListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (this.adapter.AppsImageViewList != null && this.adapter.AppsImageViewList.size() > 0) {
                    int currentItem = this.adapter.viewPager.getCurrentItem();
                    // Wraps around: with 3 images, index 2 goes back to 0 rather than on to 3.
                    if (currentItem == this.adapter.AppsImageViewList.size() - 1) {
                        this.adapter.viewPager.setCurrentItem(0);
                    } else {
                        currentItem++;
                        this.adapter.viewPager.setCurrentItem(currentItem);
                    }
                    // The next tick goes to the adapter's mHandler. When the image list is null or
                    // empty nothing is queued, so the cycle stops.
                    this.adapter.mHandler.sendEmptyMessageDelayed(1, 2000);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
