/*
 * Shows the "more" tab entries from AppsDataInfo in a grid and opens the fragment an entry names
 * when it is tapped or requested by customize tab id. onCreate fills dataSource before
 * onCreateView builds MoreLayout3Adapter over it, and grid clicks return through onItemClick to
 * select. select and direct build the same argument bundle and push through pushMore. Each pushed
 * fragment is stored in fragmentMap under its position, and only direct reads that map back to
 * bring up an earlier fragment instead of pushing a new one.
 */
package cn.tormerio.shell.more.layout3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreLayout3Fragment extends AppsMoreFragment implements AdapterView.OnItemClickListener {
	
	private View view;
	
	//*******数据源**********/
	private List<AppsFragmentInfo> dataSource = new ArrayList<AppsFragmentInfo>();
	/**
	 * Keys are dataSource positions as strings, e.g. "3". Every push from select or direct writes
	 * the entry, replacing any earlier fragment for that position.
	 */
	private Map<String, AppsFragment> fragmentMap = new HashMap<String, AppsFragment>();
	
	//*******Viewadapter**********/
	private MoreLayout3Adapter more_viewadapter;
	
	//*******View**********/
	private GridView mGridView;
	
	/**
	 * 展开openurl
	 * @param Url
	 */
	public void OpenUrl(String Url) {
		// Uses the standard view action, so the system chooses which installed app handles the
		// URL's scheme.
		Intent intent = new Intent();        
        intent.setAction("android.intent.action.VIEW");        
        Uri content_url = Uri.parse(Url);        
        intent.setData(content_url);        
        startActivity(intent);
	}
	
	/**
	 * 点击条目
	 * @param position
	 */
	public void direct(int position) {
		AppsFragmentInfo info = dataSource.get(position);
		String fragment = info.getClassName();
		Bundle bundle = new Bundle();
		bundle.putString("fragment", info.getClassName());
		bundle.putString("customizedTabId", info.getCustomizeTabId());
		bundle.putString("sysTabName", info.getSysTabName());
		bundle.putString("homePage", info.getHomePage());
		bundle.putString("title", info.getTitle());
		bundle.putInt("index", 0);
		// Only Flexi-Form entries carry the jumptoList key; for all others it is absent from the
		// bundle.
		if (info.getSysTabName().equals("Flexi-Form")) {
			bundle.putString("jumptoList", "jumptoList");
		}
		// If a fragment was already pushed for this position, it is reactivated and the bundle
		// built above goes unused.
		AppsFragment currentFragment = fragmentMap.get("" + position);
		if (currentFragment != null) {
			currentFragment.selfShouldBeActive();
		} else {
			AppsFragment fragmentNew = super.pushMore(fragment, true, bundle);
			fragmentMap.put("" + position, fragmentNew);
		}
	}
	
	/**
	 * 方法注释：把数据源数据填充进数据源
	 */
	public void initData() {
		// Clearing first makes a repeated call replace the entries rather than append duplicates.
		dataSource.clear();
		//更多里面存放的数据放到这里   对应的是手机上的更多选项 即AppsDataInfo.getInstance(getActivity()).getMoreTabList()
		List<AppsFragmentInfo> tempList = AppsDataInfo.getInstance(getActivity()).getMoreTabList();
		dataSource.addAll(tempList);
	}

	/**
	 * 方法注释：初始化UI
	 * @param view
	 */
	public void initView(View view) {
		mGridView = (GridView) view.findViewById(R.id.gridview_layout3_show);
		// The adapter receives dataSource itself, which onCreate has filled before the view is
		// created.
		more_viewadapter = new MoreLayout3Adapter(getActivity(), 0, 0, dataSource,mGridView);
		mGridView.setAdapter(more_viewadapter);
		mGridView.setOnItemClickListener(this);
	}
	
	/**
	 * onCreate方法
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//ui 未开始加载时，先获取数据源
		initData();
	}
	
	/**
	 * 方法注释：onCreateView
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_more_layout3, container, false);
		//加载layout
		initView(view);
		return view;
	}
	
	/**
	 * onDestroy方法
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 点击事件
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		select(position);
	}
	
	/**
	 * onResume方法
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 方法注释：点击跳转处理
	 */
	@Override
	public void select(int position) {
		AppsFragmentInfo info = dataSource.get(position);
		String fragment = info.getClassName();
		Bundle bundle = new Bundle();
		bundle.putString("fragment", info.getClassName());
		bundle.putString("customizedTabId",info.getCustomizeTabId());
		bundle.putString("sysTabName", info.getSysTabName());
		bundle.putString("homePage", info.getHomePage());
		bundle.putString("title", info.getTitle());
		bundle.putInt("index", 0);
		if (info.getSysTabName().equals("Flexi-Form")) {
			bundle.putString("jumptoList", "jumptoList");
		}
		
		// The two MainTools checks run in order, and a true result from either one stops the push.
		// A fragment is pushed and cached only when both return false.
		if(info==null||!MainTools.LogOutJumpToMember(getActivity(), info)){
			if(info==null||!MainTools.LogOutJumpToMemberOrder(getActivity(), info)){
				AppsFragment fragmentNew = super.pushMore(fragment, true, bundle);
				fragmentMap.put("" + position, fragmentNew);
			}
		}
	}

	/**
	 * 处理来自详情页的跳转
	 */
	@Override
	public void sendDirect(String customizeTabId,boolean isText) {
		// When isText is true, select runs the MainTools checks and always pushes. Otherwise
		// direct reuses a cached fragment when one exists.
		if(isText){
			for (int i = 0; i < dataSource.size(); i++) {
				// Only the first entry with a matching id is used, and with no match nothing is
				// posted. A null id on an entry throws here.
				if (dataSource.get(i).getCustomizeTabId().equals(customizeTabId)) {
					final int index = i;
					// The switch runs 200 ms later on the looper of the thread that created this
					// Handler.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							// 切换到当前tab
							select(index);
						}
					}, 200);
					break;
				}
			}
		}else{
			for (int i = 0; i < dataSource.size(); i++) {
				if (dataSource.get(i).getCustomizeTabId().equals(customizeTabId)) {
					final int index = i;
					new Handler().postDelayed(new Runnable() {
						public void run() {
							// 切换到当前tab
							direct(index);
						}
					}, 200);
					break;
				}
			}
		}
	}

}
