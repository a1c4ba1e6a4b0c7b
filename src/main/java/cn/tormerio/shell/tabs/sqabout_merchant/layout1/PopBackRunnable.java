/*
 * Runnable that pops the given fragment's navigation stack when it runs, so a caller can post or
 * delay the return.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

/**
 * 返回上一页
 */
final class PopBackRunnable implements Runnable {

	final SQAbout_MerchantLayout1ProFragment fragment;

	PopBackRunnable(SQAbout_MerchantLayout1ProFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.navigationFragment.pop();
	}
}
