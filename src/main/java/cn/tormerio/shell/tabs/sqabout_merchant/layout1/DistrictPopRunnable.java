/*
 * Runnable whose run pops three entries at once off the district fragment's navigation stack.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

final class DistrictPopRunnable implements Runnable {
    final SQAbout_MerchantLayout1DistrictFragment fragment;

    DistrictPopRunnable(SQAbout_MerchantLayout1DistrictFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.navigationFragment.pop(3);
    }
}
