/*
 * An image-load listener for the list adapter that does nothing when an image finishes loading.
 */
package cn.tormerio.shell.tabs.sqphoto_z_info_tab_level2.layout1;

import cn.tormerio.base.utilities.ImageLoadListener;

final class EmptyImageLoadedListener implements ImageLoadListener {
    final SQPhoto_Z_Info_Tab_Level2Layout1ListViewAdapter adapter;

    EmptyImageLoadedListener(SQPhoto_Z_Info_Tab_Level2Layout1ListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void imageLoaded(Object imageView, String imageUrl) {
    }
}
