/*
 * When run, pops two fragments off the owning fragment's navigation stack, going back two screens.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

final class CategorySelectRunnable implements Runnable {
	final SQAbout_MerchantLayout1TypeListSecondFragment fragment;

	CategorySelectRunnable(SQAbout_MerchantLayout1TypeListSecondFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.navigationFragment.pop(2);
	}
}
