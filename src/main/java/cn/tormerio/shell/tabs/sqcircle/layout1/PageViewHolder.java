/*
 * Holds the five views of one list row so that SqCirclePageAdapter can rebind a recycled row; the
 * adapter stores it as the row's tag.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.widget.ImageView;
import android.widget.TextView;

final class PageViewHolder {
    final SqCirclePageAdapter adapter;
    ImageView image;
    TextView titleText;
    TextView descText;
    TextView createTimeText;
    TextView postsNumberText;

    PageViewHolder(final SqCirclePageAdapter adapter) {
        this.adapter = adapter;
    }
}
