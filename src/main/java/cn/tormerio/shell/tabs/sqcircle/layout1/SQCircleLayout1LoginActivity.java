/*
 * Hosts the member fragment as this activity's root and, while the activity lives, listens for a
 * member broadcast for this app. onCreate registers the receiver before pushing
 * SQMemberLayout1Fragment into R.id.fragment_content, and onDestroy unregisters it.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.shell.tabs.sqmember.layout1.SQMemberLayout1Fragment;

/**
 * [登录入口Activity]
 * 
 * 
 */
public class SQCircleLayout1LoginActivity extends
		SQCircleLayout1ContainerActivity {
	private BroadcastReceiver receiver;

	/** [注册广播] */
	public void RegisterReeiverBoast() {
		// The receiver is created once and reused for later registrations.
		if (receiver == null) {
			receiver = new LoginFinishReceiver(this);
		}
		// The action is "member" followed by the app id, so only this app's broadcast matches.
		String memberAction = "member"
				+ AppsProjectInfo.getInstance(SQCircleLayout1LoginActivity.this).appID;
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(memberAction);
		registerReceiver(receiver, myIntentFilter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RegisterReeiverBoast();
		// 在此进行Fragment跳转
		rootFragment = new SQMemberLayout1Fragment(
				SQCircleLayout1LoginActivity.this, R.id.fragment_content);
		AppsFragmentInfo fragmentInfo = MainTools
				.getMemberAppsFragmentInfo(this);
		if (fragmentInfo == null)
			finish();
		rootFragment.fragmentInfo = fragmentInfo;
		rootFragment.setFragmentListener(this);
		rootFragment.pushRoot(R.id.fragment_content, true, null);
	}

	@Override
	public void onDestroy() {
		unRegisterReeiverBoast();
		super.onDestroy();
	}

	/** [解注册广播] */
	public void unRegisterReeiverBoast() {
		try {
			// unregisterReceiver throws when the receiver is not registered; that is caught and
			// logged, so onDestroy still reaches super.
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
