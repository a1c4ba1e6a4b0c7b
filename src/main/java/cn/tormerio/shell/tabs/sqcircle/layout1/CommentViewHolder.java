/*
 * Caches the views of one comment row so that CommentListAdapter can rebind a recycled row without
 * calling findViewById again. It is stored as the row view's tag.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.widget.TextView;

import cn.tormerio.base.views.AppsFitnessImageView;

final class CommentViewHolder {
    final CommentListAdapter adapter;
    TextView nameText;
    TextView bodyText;
    AppsFitnessImageView image;
    TextView dateText;
    TextView distanceText;
    TextView otherUserText;
    TextView cityText;
    TextView publishText;
    TextView commentNumText;

    CommentViewHolder(final CommentListAdapter adapter) {
        this.adapter = adapter;
    }
}
