/*
 * Thread that sleeps one second and then sends an empty Message to the fragment's handler; if
 * interrupted while sleeping, it sends nothing.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.os.Message;

final class DelayedMessageThread extends Thread {
	DelayedMessageThread(Flexi_Form_BaseIntroButtonDetailFragment detailFragment) {
		this.fragment = detailFragment;
	}

	public final void run() {
		try {
			Thread.sleep(1000L);
			this.fragment.handler.sendMessage(new Message());
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	final Flexi_Form_BaseIntroButtonDetailFragment fragment;
}
