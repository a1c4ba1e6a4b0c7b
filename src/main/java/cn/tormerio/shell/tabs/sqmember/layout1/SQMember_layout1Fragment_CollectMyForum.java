/*
 * Lists forum posts stored in the local database. onCreate builds the ForumListDetail list, its
 * adapter and an ORMLite DAO, and onCreateView binds the list view with both pull gestures
 * disabled. onResume reloads every stored row into the same list each time, then shows either the
 * list or the empty view depending on whether any rows came back.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.database.AppDatabaseHelper;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.vo.ForumListDetail;
import cn.tormerio.shell.liuanqicheweixiu.R;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SQMember_layout1Fragment_CollectMyForum extends AppsNormalFragment {
	private Context context;
	private View rootView;
	private AppsRefreshListView listView;
	CollectForumAdapter adapter;
	ArrayList<ForumListDetail> forums;
	AppDatabaseHelper databaseHelper;
	/**
	 * Stays null if getForumDetailCommentDao throws in onCreate.
	 */
	Dao<ForumListDetail, Integer> forumDao = null;
	private AppsEmptyView emptyView;// 数据为空时显示的view

	public void initData() {
		try {
			// The list is cleared before refilling, so repeated resumes do not duplicate rows.
			forums.clear();
			// Reads every stored row in one query, without paging.
			List<ForumListDetail> mForums = (ArrayList<ForumListDetail>) forumDao.queryForAll();
			if (mForums != null && mForums.size() > 0) {
				forums.addAll(mForums);
			}
			// Shows the list when at least one row exists and the empty view otherwise.
			if (forums != null && forums.size() > 0) {
				adapter.setCount(forums);
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void initView(View v) {
		emptyView = (AppsEmptyView) v.findViewById(R.id.collect_forum_emptyview);
		listView = (AppsRefreshListView) v.findViewById(R.id.myforum_colctlistView);
		// The adapter was created in onCreate, which runs before onCreateView, so it is already
		// set here.
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		forums = new ArrayList<ForumListDetail>();
		adapter = new CollectForumAdapter(this, forums, context);
		databaseHelper = new AppDatabaseHelper(context);
		try {
			// On SQLException the exception is only printed and forumDao remains null.
			forumDao = databaseHelper.getForumDetailCommentDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tabs_sqmember_layout1_collectmyforum_view, container, false);
		initView(rootView);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getResources().getString(R.string.from_collect));
		// Reloading on each resume means rows changed while another screen was in front appear
		// when the user returns.
		initData();
	}
}
