/*
 * Runnable wrapper that calls testTip on its activity when run.
 */
package cn.tormerio.base;

final class TestVersionTipTask implements Runnable {
	final AppsFragmentActivity activity;

	TestVersionTipTask(AppsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.testTip();
	}
}
