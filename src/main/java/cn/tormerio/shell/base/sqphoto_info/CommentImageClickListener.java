/*
 * Opens a zoom fragment for a comment image: on click it builds the zoom page with the image URL
 * as its "url" argument and pushes it onto the current fragment's navigation stack.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;

/** 点击评论图片，放大查看原图 */
final class CommentImageClickListener implements View.OnClickListener {
	final CommentCellView cellView;
	final Context context;
	final String url;

	CommentImageClickListener(CommentCellView cellView, Context context, String url) {
		this.cellView = cellView;
		this.context = context;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// The context must be an AppsFragmentActivity, otherwise the cast throws on click.
		AppsFragment current = ((AppsFragmentActivity) context).appsFragmentGetCurrentFragment(null);
		// The zoom page is attached to the current fragment's navigationFragment with layout id 0,
		// so it joins the same navigation stack.
		SQPhoto_Info_Tab_Level1LayoutBase_Zoom_layout1 zoom = new SQPhoto_Info_Tab_Level1LayoutBase_Zoom_layout1(current.navigationFragment, 0);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		zoom.setArguments(bundle);
		current.navigationFragment.pushNext(zoom, true);
	}
}
