/*
 * Container activity for pages opened inside the circle tab. It reuses the parent's back handling
 * and clears the circle member-entry flag when it is destroyed.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.os.Bundle;

import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.shell.liuanqicheweixiu.R;

/**
 * 圈子内打开的容器Activity(如登录入口)
 */
public class SQCircleLayout1ContainerActivity extends SQCircleLayout1Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_base_container);
	}

	@Override
	public void onDestroy() {
		// Reset before the super call, so the static flag is already false once this container is
		// gone.
		MainTools.CircleEnterMember = false;
		super.onDestroy();
	}
}
