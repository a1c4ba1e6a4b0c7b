/*
 * Shows the mHomaPageArrays string from the fragment arguments as plain text in a scroll view
 * built in code. The arguments bundle must be set before the view is created.
 */
package cn.tormerio.shell.home_page.layout23;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;

/**
 * 广告文字说明页面
 */
public class Home_PageLayout23FragmentImageDescription extends AppsNormalFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView scrollView = new ScrollView(getActivity());
		TextView text = new TextView(getActivity());
		text.setText(getArguments().getString("mHomaPageArrays"));
		scrollView.addView(text);
		return scrollView;
	}
}
