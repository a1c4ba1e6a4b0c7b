/*
 * Image-load listener tied to a merchant list adapter; its imageLoaded callback has an empty body,
 * so a finished load changes nothing in the adapter.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import cn.tormerio.base.utilities.ImageLoadListener;

final class AdapterImageCallback implements ImageLoadListener {
    final SQAbout_MerchantLayout1ListViewAdapter adapter;

    AdapterImageCallback(SQAbout_MerchantLayout1ListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void imageLoaded(Object imgpath, String tag) {
    }
}
