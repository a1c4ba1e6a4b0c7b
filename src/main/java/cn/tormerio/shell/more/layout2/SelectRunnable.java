/*
 * Deferred call of select for one fixed row index, which sendDirect posts with a 200 ms delay when
 * asked to select.
 */
package cn.tormerio.shell.more.layout2;

import cn.tormerio.base.AppsMoreFragment;

public final class SelectRunnable implements Runnable {
    final int position;
    final AppsMoreFragment fragment;

    public SelectRunnable(AppsMoreFragment moreLayout2Fragment, int i) {
        this.fragment = moreLayout2Fragment;
        this.position = i;

    }

    public final void run() {
        this.fragment.select(this.position);
    }

}
