package cn.tormerio.shell.more.layout2;

final class DirectRunnable implements Runnable {
    final int position;
    final MoreLayout2Fragment fragment;

    DirectRunnable(MoreLayout2Fragment moreLayout2Fragment, int i) {
        this.fragment = moreLayout2Fragment;
        this.position = i;
    }

    public final void run() {
        this.fragment.direct(this.position);
    }
}
