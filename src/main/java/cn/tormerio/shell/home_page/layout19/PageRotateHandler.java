/*
 * Drives the home carousel's auto-rotation. On message 1 it moves the fragment's ViewPager forward
 * one page, wrapping from the last page to the first. It then posts the same message again 2000 ms
 * later through the fragment's mHandler, which is this handler, so one message keeps the loop
 * running until removed. It reads the fragment's package-visible list and pager directly.
 */
package cn.tormerio.shell.home_page.layout19;

import android.os.Handler;
import android.os.Message;

final class PageRotateHandler extends Handler {
    final Home_PageLayout19Fragment ownerFragment;

    PageRotateHandler(Home_PageLayout19Fragment fragment) {
        this.ownerFragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // With no images, nothing moves and no step is posted again, so the loop ends.
                if ((this.ownerFragment.AppsImageViewList != null) && (this.ownerFragment.AppsImageViewList.size() > 0)) {
                    // 到最后一页时回到第一页，否则切到下一页
                    if (this.ownerFragment.viewPager.getCurrentItem() == this.ownerFragment.AppsImageViewList.size() - 1) {
                        this.ownerFragment.viewPager.setCurrentItem(0);
                    } else {
                        this.ownerFragment.viewPager.setCurrentItem(1 + this.ownerFragment.viewPager.getCurrentItem());
                    }
                    this.ownerFragment.mHandler.sendEmptyMessageDelayed(1, 2000L);
                }
                break;
            default:
                break;
        }
    }
}
