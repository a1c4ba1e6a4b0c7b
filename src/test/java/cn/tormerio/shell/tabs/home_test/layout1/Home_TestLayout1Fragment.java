package cn.tormerio.shell.tabs.home_test.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;

/** A plain tab for the home page tests (data.info name "Home-Test"): shows "tab:" and its title. */
public class Home_TestLayout1Fragment extends AppsRootFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Home page tests look for "tab:" plus the title through screen(...).contains.
		TextView v = new TextView(getActivity());
		v.setText("tab:" + fragmentInfo.getTitle());
		return v;
	}
}
