/*
 * Click handler for a comment picture. It opens SQCircleLayout1Fragment_tabs_Comment_Zoom_layout1
 * on the current fragment's navigation stack and passes the picture URL and the current fragment's
 * title as arguments.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.vo.nh.CommentVO;

/**
 * <p>Title: CommentImageClickListener2</p>
 * <p>Description:图片的点击事件监听 </p>
 */
final class CommentImageClickListener2 implements View.OnClickListener {
	final CircleCommentAdapter circleCommentAdapter;
	final CommentVO commentVO;
	final AppsFragment appsFragment;
	public CommentImageClickListener2(
			CircleCommentAdapter circleCommentAdapter, AppsFragment appsFragment, CommentVO commentVO) {
			this.circleCommentAdapter = circleCommentAdapter;
			this.appsFragment = appsFragment;
			this.commentVO = commentVO;
	}
	@Override
	public void onClick(View v) {
		//转到缩放的界面
		SQCircleLayout1Fragment_tabs_Comment_Zoom_layout1 myCircleZoomFragment = new SQCircleLayout1Fragment_tabs_Comment_Zoom_layout1(appsFragment.navigationFragment, 0);
		Bundle bundle = new Bundle();
		// This is the raw getPic() URL without the "_r110x110" size suffix the cell inserts, so
		// the zoom screen is given the unsuffixed address.
		bundle.putString("url", commentVO.getPic());
		bundle.putString("showTitle",appsFragment.fragmentInfo.getTitle());
		myCircleZoomFragment.setArguments(bundle);
		// Pushed on the navigationFragment of the fragment that was current when the row was
		// bound, not necessarily the plaza fragment.
		appsFragment.navigationFragment.pushNext(myCircleZoomFragment,true);
	}
}
