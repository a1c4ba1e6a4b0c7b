/*
 * Hosts one root fragment whose class is named in the launching intent, and inherits the
 * navigation bar views and behaviour of AppsFragmentActivity. onCreate binds the container layout,
 * stores the screen size in static fields, then calls init. init builds the fragment, passes it
 * the same extras as a Bundle and pushes it into fragment_content. Back presses, and pause and
 * resume signals from outside, are forwarded to the fragment stack.
 */
package cn.tormerio.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.utilities.ReflectUtils;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.lang.reflect.Method;

public class AppsFragmentContainerActivity extends AppsFragmentActivity {
	public static int screenWidth;
	public static int screenHeight;

	public void init() {
		// Requires intent extras; if getExtras() returns null, this throws before the try block is
		// reached.
		String classNameStr = getIntent().getExtras().getString("fragment");
		String customizeTabId = getIntent().getExtras().getString(
				"customizedTabId");
		String sysTabName = getIntent().getExtras().getString("sysTabName");
		String homePage = getIntent().getExtras().getString(
				"homePage");
		String title = getIntent().getExtras().getString("title");
		int index = getIntent().getExtras().getInt("index");
		this.index = index;
		this.initFragmentInfo(customizeTabId, classNameStr, title, sysTabName,
				homePage);
		try {
			// The named class needs a no-argument constructor and must be an AppsRootFragment; any
			// failure here is printed and skips the rest of init.
			AppsRootFragment fragment = (AppsRootFragment) Class.forName(
					classNameStr).newInstance();
			rootFragment = fragment;
			Method action = ReflectUtils.getDeclaredMethod(fragment,
					"setCurrentFragmentActivity", AppsFragmentActivity.class);
			action.invoke(fragment, this);
			Bundle bundle = new Bundle();
			bundle.putString("fragment", classNameStr);
			bundle.putString("customizedTabId", customizeTabId);
			bundle.putString("sysTabName", sysTabName);
			bundle.putString("homePage", homePage);
			bundle.putString("title", title);
			bundle.putInt("index", index);
			rootFragment.setBundle(bundle);
			rootFragment.pushRoot(R.id.fragment_content, true, bundle);
			Activity parent = getParent();
			if (parent != null) {
				// The parent is cast to AppsFragmentActivity, so any other parent type throws into
				// the generic catch below.
				this.setFragmentContainerActivityListener(((AppsFragmentActivity) parent));
			}
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.back();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	/**
	 * Forwards pause from outside to the current fragment, if one is set.
	 */
	public void onContainerPause() {
		if (currentFragment != null) {
			currentFragment.onPause();
		}
	}

	/**
	 * Forwards resume from outside to the current fragment, if one is set.
	 */
	public void onContainerResume() {
		if (currentFragment != null) {
			currentFragment.onResume();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_base_container);
		screenWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		screenHeight = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
		super.initTitle();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public void sendDirect(String json) {
		if (homePage != null) {
			sendDirectFromNormalTab(json);
		}
	}

	public void sendDirectFromNormalTab(String json) {

	}
}
