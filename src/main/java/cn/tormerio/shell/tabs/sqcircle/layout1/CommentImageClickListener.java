/*
 * Opens a full-size view of a comment's picture when its thumbnail is tapped. onClick builds a
 * zoom fragment on the host fragment's navigation stack, passes it the picture address and the
 * host's title as arguments, and pushes it.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.vo.nh.CommentVO;

final class CommentImageClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final AppsFragment fragment;
    final CommentVO comment;

    CommentImageClickListener(final CommentListAdapter adapter, final AppsFragment fragment, final CommentVO comment) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // The local named fragment is the new zoom page, while this.fragment stays the host page
        // that owns the navigation stack.
        SQCircleLayout1Fragment_tabs_Comment_Zoom_layout1 fragment = new SQCircleLayout1Fragment_tabs_Comment_Zoom_layout1(
                this.fragment.navigationFragment, 0);
        Bundle arguments = new Bundle();
        // The raw picture address goes here, not the "_r110x110" variant that the list thumbnail
        // loads.
        arguments.putString("url", comment.getPic());
        arguments.putString("showTitle", this.fragment.fragmentInfo.getTitle());
        // Arguments are attached before pushNext, because Android refuses setArguments once a
        // fragment is added and its state saved.
        fragment.setArguments(arguments);
        this.fragment.navigationFragment.pushNext(fragment, true);
    }
}
