/*
 * Sets the online payment fragment's title when run; ZXMarketModuleOrderFromFragment posts it 500
 * ms after each resume.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

final class SetTitleRunnable implements Runnable {
    final ZXMarketModuleOrderFromFragment fragment;

    SetTitleRunnable(ZXMarketModuleOrderFromFragment outer) {
        this.fragment = outer;
    }

    @Override
    public final void run() {
        fragment.setTitle("\u5728\u7ebf\u652f\u4ed8");
    }
}
