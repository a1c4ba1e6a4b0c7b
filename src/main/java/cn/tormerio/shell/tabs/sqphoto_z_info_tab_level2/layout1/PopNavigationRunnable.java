/*
 * A Runnable that pops the list fragment's navigationFragment when run.
 */
package cn.tormerio.shell.tabs.sqphoto_z_info_tab_level2.layout1;

final class PopNavigationRunnable implements Runnable {
    final SQPhoto_Z_Info_Tab_Level2Layout1ListFragment fragment;

    PopNavigationRunnable(SQPhoto_Z_Info_Tab_Level2Layout1ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigationFragment.pop();
    }
}
