/*
 * Search page that sends the typed keyword to a list screen by broadcast and then leaves. On a tap
 * of the search button, an empty trimmed keyword just pops the navigation stack. Otherwise the
 * "info" argument picks the action: "1" gives "zixu_Search" and any other value gives
 * "zhanhui_Search", each followed by the project appID. After the broadcast, a runnable pops the
 * page 100 ms later.
 */
package cn.tormerio.shell.base.sqphoto_info_tab_level2_search.layout1;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

@SuppressLint("ValidFragment")
public class SQPhoto_H_Info_Tab_Level2Layoyt1Search extends AppsRootFragment
		implements View.OnClickListener {

	private EditText searchEditText;
	private TextView searchButton;
	private String infoType;
	private FragmentActivity activity;
	private String title;

	public SQPhoto_H_Info_Tab_Level2Layoyt1Search() {
		super();
	}

	public SQPhoto_H_Info_Tab_Level2Layoyt1Search(
			AppsFragmentActivity activity, int layout) {
		super(activity, layout);
	}

	public SQPhoto_H_Info_Tab_Level2Layoyt1Search(String title) {
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		String keyword;
		switch (v.getId()) {
		case R.id.search_tv_search:
			keyword = searchEditText.getText().toString().trim();
			// Empty input, including input that is only spaces, goes back without sending
			// anything.
			if (keyword.equals("")) {
				navigationFragment.pop();
			} else {
				// infoType comes from the "info" argument in onCreate, so the fragment must be
				// created with that argument set.
				if (infoType.equals("1")) {
					Intent intent = new Intent();
					intent.putExtra("keyword", keyword);
					intent.setAction("zixu_Search"
							+ AppsProjectInfo.getInstance(activity).appID);
					activity.sendBroadcast(intent);
					Handler handler = new Handler();
					// The pop is posted with a 100 ms delay on this thread's looper, not run at
					// once, so it happens after sendBroadcast has returned.
					handler.postDelayed(new ZixuSearchPopRunnable(this), 100);
				} else {
					Intent intent = new Intent();
					intent.putExtra("keyword", keyword);
					intent.setAction("zhanhui_Search"
							+ AppsProjectInfo.getInstance(activity).appID);
					activity.sendBroadcast(intent);
					Handler handler = new Handler();
					handler.postDelayed(new ZhanhuiSearchPopRunnable(this),
							100);
				}
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// getArguments() must not be null here, so the creator has to call setArguments with an
		// "info" entry.
		infoType = (String) bundle.get("info");
		activity = this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.fragment_base_info_search,
				container, false);

		searchEditText = (EditText) view.findViewById(R.id.search_et_search);
		searchButton = (TextView) view.findViewById(R.id.search_tv_search);

		searchButton.setOnClickListener(this);

		return view;
	}

	@Override
	public void onDestroyView() {
		// Uses the edit text's window token, so this depends on onCreateView having set
		// searchEditText.
		StringUtils.hideKeyboard(this.getActivity(),
				searchEditText.getWindowToken());
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		super.showNavigationBar(true);
		// title is set only by the String constructor; the other constructors leave it null.
		setTitle(title);
	}

}
