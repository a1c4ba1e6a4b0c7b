/*
 * Activity whose content always sits inside a SlidingMenu. setContentView(int) inflates the layout
 * and delegates to setContentView(View), which installs the view as the top layer and the menu as
 * the window content. setBehindContentView fills the lower layer.
 */
package cn.tormerio.shell.home_page.layout24.Silde;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsTabFragmentContainerActivity;

/**
 * 带侧滑菜单的栏目容器：setContentView 放上层内容，setBehindContentView 放下层菜单
 */
public class SlidingActivity extends AppsTabFragmentContainerActivity {

	private SlidingMenu slidingMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both setContentView overrides and setBehindContentView dereference this, so call them
		// only after this line has run.
		slidingMenu = new SlidingMenu(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		slidingMenu.setContent(view);
		super.setContentView(slidingMenu);
	}

	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}
}
