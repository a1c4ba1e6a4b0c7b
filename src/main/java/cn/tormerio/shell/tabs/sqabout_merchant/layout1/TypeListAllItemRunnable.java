/*
 * A Runnable that closes the type list by popping one level off its navigation stack.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

final class TypeListAllItemRunnable implements Runnable {
	final SQAbout_MerchantLayout1TypeListFragment fragment;

	TypeListAllItemRunnable(SQAbout_MerchantLayout1TypeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.navigationFragment.pop();
	}
}
