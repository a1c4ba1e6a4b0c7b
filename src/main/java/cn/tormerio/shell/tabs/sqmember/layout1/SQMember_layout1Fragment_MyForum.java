/*
 * Pages through the logged-in member's forum topics from the server and lets a topic be deleted.
 * loadPage posts to forum_getTopicByPage with the member id, project DB and page number.
 * httpRequestDidFinish separates list replies from delete replies by comparing the callback URL
 * with listUrl and deleteUrl. A page-1 reply replaces topics, later pages append to it, and the
 * server's total count decides whether more pages remain. A successful delete reloads from page 1,
 * and onResume reloads when needRefresh is set or nothing is cached.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.RefreshListener;
import cn.tormerio.base.views.AppsToast;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.MyToppicByPage;
import cn.tormerio.base.vo.MyToppicByPagePageList;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SQMember_layout1Fragment_MyForum extends AppsNormalFragment implements HttpRequestListener, RefreshListener,LoadingDialogCancelListener {
	Context context;
	MyForumAdapter adapter;// 适配器
	/**
	 * Holds every loaded page in order; this same list is given to the adapter and to setCount.
	 */
	ArrayList<MyToppicByPagePageList> topics;
	protected HttpRequest httpRequest, secondaryRequest;
	private AppsLoadingDialog loadingDialog;
	private String serverUrl, projectDB;
	private AppsRefreshListView listView;
	/**
	 * The page number the server last reported, starting at 1; onLoadMore requests the page after
	 * it.
	 */
	private int currentPage = 1;
	private AppsEmptyView emptyView;// 数据为空时显示的view
	/**
	 * Set once topics holds at least the server's total count.
	 */
	private boolean isLastPage;
	/**
	 * Both URLs are kept so the callbacks can route a reply by comparing its URL against them.
	 */
	private String listUrl,deleteUrl;
	private Resources resources;
	private ForumDetailReceiver circleReceiver;
	private AppsToast toastDialog;
	/**
	 * When set, the next onResume reloads from page 1 and clears the flag.
	 */
	boolean needRefresh = false;

	private void loadPage(int page) {
		if (httpRequest == null) {
			httpRequest = new HttpRequest(context);
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("projectDB", projectDB);
		map.put("current", String.valueOf(page));
		map.put("jsoncallback", "apps123callback");
		// memberId is read from the saved login config on every call, so it follows the current
		// login.
		map.put("memberId", (String) ConfigUtils.readConfig(context, "loginFile", "memberId", null, 5));
		// Rebuilt on each load; routing in the callbacks depends on it equalling the URL passed
		// back.
		listUrl = new StringBuffer().append(serverUrl).append("/Apps123/forum_getTopicByPage.action").toString();
		if (loadingDialog != null)
			loadingDialog.show(StringUtils.getString(getActivity(), R.string.str_loading));
		httpRequest.post(this, listUrl, map);
	}
	
	/**
	 * Sends the topic id at position to deleteUrl. An out-of-range position throws inside the try
	 * and is dropped, and with an empty list the request is sent without a topicId.
	 */
	public void deleteData(int position) {
		if (secondaryRequest == null) {
			secondaryRequest = new HttpRequest(context);
		}
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("jsoncallback", "apps123callback");
			if (topics != null && topics.size() > 0) {
				map.put("topicId", topics.get(position).getId());
			}
			if (loadingDialog != null)
				loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
			httpRequest.post(this, deleteUrl, map);
		} catch (Exception e) {
			
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// Both list gestures are stopped whichever request failed, since they share the one list
		// view.
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		// Only a failed delete shows the toast; a failed page load falls through to the visibility
		// logic below.
		if(url.equals(deleteUrl)){
			toastDialog.setToastTitle(resources.getString(R.string.deletefail));
			toastDialog.setToastTextView(true);
			toastDialog.show();
		}
		// Topics that are already loaded stay visible after a failure; only an empty list shows
		// the no-network state.
		if (topics.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setNotNetShow();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(response)) {
			if (!TextUtils.isEmpty(response)) {
				// List and delete replies go through the same callback and are told apart only by
				// URL.
				if (url.equals(listUrl)) {
					JSONObject responseData;
					try {
						responseData = MainTools.subStringToJSONObject(response);
						MyToppicByPage mtBypage = MyToppicByPage.createForumToppisByPage(responseData);
						if (mtBypage != null) {
							// currentPage comes from the reply, not from the page that was
							// requested.
							currentPage = mtBypage.getCurrent();
							// A page-1 reply is a refresh, so the old topics are dropped before
							// appending.
							if (currentPage == 1) {
								topics.clear();
								adapter.notifyDataSetChanged();
							}
							topics.addAll(mtBypage.getmMyToppicByPagePageList());
							adapter.setCount(topics);
							adapter.notifyDataSetChanged();
							// More pages remain while fewer than the server's count are loaded;
							// e.g. a count of 25 with 10 loaded keeps load-more enabled, and at 25
							// isLastPage becomes true.
							if (topics != null && topics.size() < mtBypage.getCount()) {
								isLastPage = false;
								listView.setIsLastPage(false);
								listView.setPullLoadEnable(true);
							} else {
								isLastPage = true;
								listView.setIsLastPage(true);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (topics.size() > 0) {
						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					} else {
						listView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
						emptyView.setEmptyShow();
					}
				}else if (url.equals(deleteUrl)) {
					// The delete reply is unwrapped with MainTools.subString; status 1 triggers a
					// reload from page 1, any other status shows the delete-failed toast, and a
					// JSONException is only printed.
					String forumListPageString = MainTools.subString(response);
					JSONObject forumListPageJSON;
					try {
						forumListPageJSON = new JSONObject(forumListPageString);
						if (forumListPageJSON.getInt("status") == 1) {
							onRefresh();
						}else{
							toastDialog.setToastTitle(resources.getString(R.string.deletefail));
							toastDialog.setToastTextView(true);
							toastDialog.show();
						}
					} catch (JSONException e) {
						e.printStackTrace();

					}

				}
			}
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new AppsLoadingDialog(getActivity(), R.style.LoadingDialog, this);
		context = getActivity();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		topics = new ArrayList<MyToppicByPagePageList>();
		// Fixed once here, unlike listUrl, which loadPage rebuilds.
		deleteUrl = new StringBuffer().append(serverUrl).append("/Apps123/forum_delTopic.action").toString();
		resources = context.getResources();
		
		IntentFilter intentFilter = new IntentFilter();
		// Registered in onCreate and unregistered in onDestroy, so the receiver survives view
		// recreation.
		intentFilter.addAction("LynxforumLayout1DetailFragment");
		circleReceiver = new ForumDetailReceiver(this);
		context.registerReceiver(circleReceiver, intentFilter);
		projectDB = MainTools.getProjectDB(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tabs_sqmember_layout1_myforum_view, container, false);
		getActivity();
		// The adapter is rebuilt for each view over the same topics list, so a recreated view
		// still shows the pages already loaded.
		adapter = new MyForumAdapter(this, topics, context);
		emptyView = (AppsEmptyView) v.findViewById(R.id.myforum_emptyview);
		listView = (AppsRefreshListView) v.findViewById(R.id.myforum_listView);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		// This fragment handles both onRefresh and onLoadMore from the list.
		listView.setRefreshListViewListener(this);
		toastDialog = new AppsToast(context);
		toastDialog.setDuration(500);
		toastDialog.setGravity(Gravity.CENTER, 0, 0);
		return v;
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate.
		context.unregisterReceiver(circleReceiver);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onLoadMore() {
		if (!isLastPage) {
			// The next page is requested relative to the page the server last reported, e.g. 2
			// after the first reply.
			loadPage(currentPage + 1);
			// Dismisses the dialog that loadPage just showed, so paging does not cover the screen
			// with it.
			onCancelLoadingDialog();
		}
	}

	@Override
	public void onRefresh() {
		loadPage(1);
	}

	@Override
	public void onResume() {
		// An empty cache or a set needRefresh reloads from page 1; otherwise the cached topics are
		// redrawn and the last-page state is reapplied to the list view.
		if (topics != null && topics.size() > 0) {
			if (topics.size() > 0) {
				// 判断是否刷新
				if (needRefresh) {
					// onRefresh only starts the request, and the flag is cleared right after it is
					// sent.
					onRefresh();
					needRefresh = false;
				} else {
					listView.setVisibility(View.VISIBLE);
					adapter.setCount(topics);
					// A recreated list view does not carry the last-page state, so it is restored
					// from isLastPage.
					if (isLastPage) {
						listView.setIsLastPage(true);
					} else {
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);
					}
				}
			} else {
				onRefresh();
			}
		} else {
			onRefresh();
		}
		// The title is set after super.onResume, so it follows whatever the base class does on
		// resume.
		super.onResume();
		setTitle(context.getResources().getString(R.string.my_forum));
	}
}
