/*
 * Pops the search fragment's navigation stack when run. The fragment posts it with a 100 ms delay
 * after sending a "zixu_Search" broadcast.
 */
package cn.tormerio.shell.base.sqphoto_info_tab_level2_search.layout1;

final class ZixuSearchPopRunnable implements Runnable {
    final SQPhoto_H_Info_Tab_Level2Layoyt1Search SQPhotoSearchActivity;

    ZixuSearchPopRunnable(
            SQPhoto_H_Info_Tab_Level2Layoyt1Search SQPhotoSearchActivity) {
        this.SQPhotoSearchActivity = SQPhotoSearchActivity;
    }

    @Override
    public final void run() {
        SQPhotoSearchActivity.navigationFragment.pop();
    }
}
