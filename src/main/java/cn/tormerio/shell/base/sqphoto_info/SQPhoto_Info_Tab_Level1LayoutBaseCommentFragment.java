/*
 * One screen lists the comments of the item whose id arrives in the arguments, a page at a time,
 * and posts new ones. The same listener serves the list request and the post request, and addUrl
 * tells them apart. A successful post reloads from the first page, and the shared field current
 * remembers the last page the server reported.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.tabs.adapters.BaseListAdapter;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.RefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.AppsCommentInfors;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 图文信息的全部评论及发表评论
 */
@SuppressLint("ValidFragment")
public class SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener, RefreshListener {

	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	private EditText commentEdit;
	private List<CommentVO> comments = new ArrayList<CommentVO>();
	private BaseListAdapter<CommentVO> adapter;
	private String listUrl, addUrl, id;
	private int current = 0;

	/**
	 * Android recreates fragments through the public no-argument constructor, so it has to exist
	 * next to the navigation constructor.
	 */
	public SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment() {
	}

	public SQPhoto_Info_Tab_Level1LayoutBaseCommentFragment(AppsRootFragment navigationFragment, int layoutID) {
		super(navigationFragment, layoutID);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_base_sqphoto_info_comment, container, false);
		String server = AppsDataInfo.getInstance(getActivity()).getServer();
		listUrl = server + "/Apps123/tabs_getCommentList.action";
		addUrl = server + "/Apps123/tabs_addComment.action";
		// getArguments() must be non-null and carry "id", or this throws before any request is
		// made.
		id = getArguments().getString("id");
		adapter = new BaseListAdapter<CommentVO>(comments, getActivity()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return new CommentCellView().getView(mContext, listObject.get(position));
			}
		};
		listView = (AppsRefreshListView) v.findViewById(R.id.sq_comment_list);
		emptyView = (AppsEmptyView) v.findViewById(R.id.sq_comment_empty);
		commentEdit = (EditText) v.findViewById(R.id.sq_comment_edit);
		v.findViewById(R.id.sq_comment_send).setOnClickListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setRefreshListViewListener(this);
		listView.setAdapter(adapter);
		// The first page is requested as soon as the view exists, so the list fills without user
		// action.
		loadComments(true);
		return v;
	}

	/**
	 * refresh = true starts from page 1; false asks for the page after the last one loaded.
	 */
	void loadComments(boolean refresh) {
		if (refresh) {
			current = 0;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("photoInfoTabId", id);
		// Pages are 1-based: after a refresh current is 0 and page 1 is requested; after page 2
		// has loaded, a load-more asks for page 3.
		params.put("current", (current + 1) + "");
		params.put("jsoncallback", "apps123callback");
		new HttpRequest(getActivity()).post(this, listUrl, params);
	}

	@Override
	public void onClick(View v) {
		String comment = commentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(comment)) {
			Toast.makeText(getActivity(), R.string.comment_is_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// Comments longer than 140 by StringUtils.getWordCount are refused before any network
		// call.
		if (StringUtils.getWordCount(comment) > 140) {
			Toast.makeText(getActivity(), R.string.comment_is_too_long, Toast.LENGTH_SHORT).show();
			return;
		}
		// When JumpToMember returns true the post is abandoned; otherwise the stored memberId is
		// sent with it.
		if (MainTools.JumpToMember(getActivity())) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "?");
		params.put("comment", comment);
		params.put("photoInfoTabId", id);
		params.put("memberId", (String) ConfigUtils.readConfig(getActivity(), "loginFile", "memberId", null, 5));
		params.put("type", "info");
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("appId", AppsProjectInfo.getInstance(getActivity()).getAppID());
		// The token comes from the same tokenFile/token setting that ClientConfig creates.
		params.put("token", (String) ConfigUtils.readConfig(getActivity(), "tokenFile", "token", null, 5));
		new HttpRequest(getActivity()).post(this, addUrl, params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		try {
			// Post replies are handled here and return early; everything else is treated as a
			// comment page.
			if (url.equals(addUrl)) {
				// The object is cut from the first '{' to the first '}', so the reply must be a
				// flat object. Without a '{' the substring throws and the catch reports a failed
				// submission.
				JSONObject jo = new JSONObject(data.substring(data.indexOf("{"), data.indexOf("}") + 1));
				// status 1 clears the input and reloads from page 1 so the new comment appears;
				// otherwise the server's "reason" is shown, or the default failure text.
				if (jo.getInt("status") == 1) {
					commentEdit.setText("");
					Toast.makeText(getActivity(), R.string.sumbit_sucess, Toast.LENGTH_SHORT).show();
					loadComments(true);
				} else {
					Toast.makeText(getActivity(), jo.optString("reason", getString(R.string.sumbit_faile)), Toast.LENGTH_SHORT).show();
				}
				return;
			}
			AppsCommentInfors page = AppsCommentInfors.createFromJSON(MainTools.subStringToJSONObject(data));
			// The page number from the server decides between replacing and appending: page 1 or
			// less replaces the list, later pages append.
			if (page.getCurrent() <= 1) {
				comments.clear();
			}
			comments.addAll(page.getPageList());
			// Taken from the reply rather than incremented locally, so the next load-more asks for
			// the page after the one actually returned.
			current = page.getCurrent();
			// With count 25, the list is not the last page after 20 comments and is after 25.
			listView.setIsLastPage(comments.size() >= page.getCount());
			adapter.notifyDataSetChanged();
			showList(true);
		} catch (Exception e) {
			e.printStackTrace();
			// Any parse failure goes through the failure path, so a bad comment page shows the
			// no-network state and a bad post reply shows the failure toast.
			httpRequestDidFail(request, url);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		if (url.equals(addUrl)) {
			Toast.makeText(getActivity(), R.string.sumbit_faile, Toast.LENGTH_SHORT).show();
		} else {
			showList(false);
		}
	}

	/**
	 * Ends both pull states whichever one started the request, then shows the empty view only
	 * while the list is empty.
	 */
	private void showList(boolean success) {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The empty view shows "no content" after a success and "no network" after a failure.
		emptyView.setVisibility(comments.size() == 0 ? View.VISIBLE : View.GONE);
		if (success) {
			emptyView.setEmptyContentShow();
		} else {
			emptyView.setNotNetShow();
		}
	}

	@Override
	public void onRefresh() {
		loadComments(true);
	}

	@Override
	public void onLoadMore() {
		loadComments(false);
	}
}
