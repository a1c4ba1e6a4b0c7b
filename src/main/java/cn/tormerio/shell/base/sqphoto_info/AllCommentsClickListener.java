/*
 * Click listener that opens the full comment list by calling toCommentList on the owning detail
 * fragment.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.view.View;

final class AllCommentsClickListener implements View.OnClickListener {
	final SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment;

	AllCommentsClickListener(SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.toCommentList();
	}
}
