/*
 * Avatar click handler for a comment row, choosing between two screens. It compares the author's
 * member id with the logged-in memberId read from "loginFile". If either id is empty or they
 * differ, it opens SQCircleLayout1ShowOtherUserFragment for that member. Otherwise it opens the
 * user's own SQCircleLayout1UserHomeFragment. Both screens are built with the plaza fragment's
 * navigationFragment and infoTabId.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.nh.CommentVO;

/**
 * <p>Title: CommentUserClickListener</p>
 * <p>Description:点击用户头像的监听事件 </p>
 */
final class CommentUserClickListener implements View.OnClickListener{
	final CircleCommentAdapter cAdapter;
	final CommentVO commentVO;
	final AppsFragment appsFragment;
	public CommentUserClickListener(CircleCommentAdapter cAdapter,CommentVO commentVO,AppsFragment appsFragment){
		this.cAdapter = cAdapter;
		this.commentVO = commentVO;
		this.appsFragment = appsFragment;
	}
	@Override
	public void onClick(View v) {
		// Assumes the comment has a member; the adapter attaches this listener only while the
		// avatar layout is visible.
		String otherId = commentVO.getmMemberVo().getId();
		String localUserId = (String) ConfigUtils.readConfig(cAdapter.mContext, "loginFile", "memberId", null, 5);
		// Example: author "42" and logged-in "42" go to the home branch. Author "42" with no
		// stored login, or with login "7", opens the other-user screen.
		if(StringUtils.stringIsEmpty(otherId) || StringUtils.stringIsEmpty(localUserId) || !StringUtils.isEqual(otherId, localUserId)){
			SQCircleLayout1ShowOtherUserFragment showOtherUser = new SQCircleLayout1ShowOtherUserFragment(cAdapter.plazaFragment.navigationFragment, 0, cAdapter.plazaFragment.infoTabId);
			Bundle args = new Bundle();
			// The other-user screen takes its title from the fragment current at bind time, under
			// "showTitle". The home screen below takes the plaza fragment's title under "title".
			args.putString("showTitle", appsFragment.fragmentInfo.getTitle());
			args.putString("customizeTabId", cAdapter.plazaFragment.fragmentInfo.getCustomizeTabId());
			args.putString("memberId", commentVO.getmMemberVo().getId());
				
			showOtherUser.setArguments(args);
			appsFragment.navigationFragment.pushNext(showOtherUser, true);
			// The customize tab id reaches the new fragment twice, as the "customizeTabId"
			// argument and by setting it on fragmentInfo after the push.
			showOtherUser.fragmentInfo.setCustomizeTabId(cAdapter.plazaFragment.fragmentInfo.getCustomizeTabId());
		}else{
			SQCircleLayout1UserHomeFragment layout1Home = new SQCircleLayout1UserHomeFragment(cAdapter.plazaFragment.navigationFragment, 0, cAdapter.plazaFragment.infoTabId);
			Bundle args = new Bundle();
			args.putString("title", cAdapter.plazaFragment.fragmentInfo.getTitle());
			layout1Home.setArguments(args);
			// This branch pushes on the plaza fragment's navigationFragment, while the other
			// branch pushes on the current fragment's.
			cAdapter.plazaFragment.navigationFragment.pushNext(layout1Home, true);
			layout1Home.fragmentInfo.setCustomizeTabId(cAdapter.plazaFragment.fragmentInfo.getCustomizeTabId());
		}
	}
}
