package cn.tormerio.shell.tabs.sqcircle.layout1;

import cn.tormerio.base.utilities.ImageLoadedCallback;

final class ListImageLoadedListener implements ImageLoadedCallback {
    final SqCirclePageAdapter adapter;

    ListImageLoadedListener(final SqCirclePageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void imageLoaded(Object object, String url) {}
}
