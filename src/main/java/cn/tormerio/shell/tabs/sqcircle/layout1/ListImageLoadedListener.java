/*
 * ImageLoader callback that SqCirclePageAdapter creates for each list picture. imageLoaded does
 * nothing with the object or address it receives.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import cn.tormerio.base.utilities.ImageLoadListener;

final class ListImageLoadedListener implements ImageLoadListener {
    final SqCirclePageAdapter adapter;

    ListImageLoadedListener(final SqCirclePageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void imageLoaded(Object object, String url) {}
}
