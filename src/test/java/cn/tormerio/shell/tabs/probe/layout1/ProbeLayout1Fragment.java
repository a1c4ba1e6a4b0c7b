package cn.tormerio.shell.tabs.probe.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;

/** Test fixture: a tab (sysTabName "Probe", layout1) that shows "opened:" and its title, standing for any tab class. */
public class ProbeLayout1Fragment extends AppsRootFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView v = new TextView(getActivity());
		v.setText("opened:" + fragmentInfo.getTitle());
		return v;
	}
}
