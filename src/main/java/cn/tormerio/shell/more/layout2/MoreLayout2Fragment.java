/*
 * Shows the more-tab list in a ListView backed by MoreLayout2Adapter, whose per-row click
 * listeners call didClick and so select. initView installs PreDrawHeightListener, which on the
 * first pre-draw with a positive list height stores that height, resizes the list, refreshes the
 * adapter and registers onItemClick. select and direct build a bundle from the chosen entry and
 * push a fragment through pushMore, with direct reusing one cached in fragmentMap by row index.
 * sendDirect locates an entry by customized tab id and runs either path after 200 ms.
 */
package cn.tormerio.shell.more.layout2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({"ValidFragment"})
public class MoreLayout2Fragment extends AppsMoreFragment implements AdapterView.OnItemClickListener, DidClickListener {
	// Handed to the adapter in initView; initData clears and refills this same instance.
	private List<AppsFragmentInfo> dataSource = new ArrayList();
	// Keys are row indexes as strings, so row 4 maps to "4".
	private Map<String, AppsFragment> fragmentMap = new HashMap();
	// lv, lv_moreadapter and isScrooto are package-visible because PreDrawHeightListener reads and
	// writes them.
	ListView lv;
	MoreLayout2Adapter lv_moreadapter;
	// True from initView until the first pre-draw with a positive list height, then false so that
	// sizing runs once.
	boolean isScrooto;
	// Holds the whole list's measured height from that pre-draw, not a measured row height; it
	// stays 0 before then.
	public int itemHeigth = 0;
	private LinearLayout MoreLayout;
	private View view;

	public MoreLayout2Fragment(AppsFragmentActivity appsFragmentActivity, int i) {
		super(appsFragmentActivity, i);
		this.navigationFragment = this;
	}

	public MoreLayout2Fragment() {
	}

	public void OpenUrl(String str) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setData(Uri.parse(str));
		startActivity(intent);
	}

	// Row taps reported by the adapter's listeners arrive here and go straight to select.
	public void didClick(View v, int position) {
		select(position);
	}

	// If row i already has a cached fragment it is reactivated and the bundle is discarded;
	// otherwise the pushed fragment is cached under i.
	public void direct(int i) {
		AppsFragmentInfo appsFragmentInfo = this.dataSource
				.get(i);
		String className = appsFragmentInfo.getClassName();
		Bundle bundle = new Bundle();
		bundle.putString("fragment", appsFragmentInfo.getClassName());
		bundle.putString("customizedTabId",
				appsFragmentInfo.getCustomizeTabId());
		bundle.putString("sysTabName", appsFragmentInfo.getSysTabName());
		bundle.putString("homePage", appsFragmentInfo.getHomePage());
		bundle.putString("title", appsFragmentInfo.getTitle());
		bundle.putInt("index", 0);
		if (appsFragmentInfo.getSysTabName().equals("Flexi-Form")) {
			bundle.putString("jumptoList", "jumptoList");
		}
		AppsFragment appsFragment = this.fragmentMap.get(i + "");
		if (appsFragment != null) {
			appsFragment.selfShouldBeActive();
		} else {
			this.fragmentMap.put(i + "", super.pushMore(className, true, bundle));
		}
	}

	// Called from onCreate before onCreateView, when lv_moreadapter is still null, so
	// setListViewGetHeight does nothing then; sizing comes from the pre-draw listener.
	public void initData() {
		this.dataSource.clear();
		this.dataSource.addAll(AppsDataInfo.getInstance(getActivity())
				.getMoreTabList());
		setListViewGetHeight(this.lv);
	}

	public void initView(View view) {
		this.MoreLayout = (LinearLayout) view.findViewById(R.id.more_layout2_linear);
		this.lv = (ListView) view.findViewById(R.id.listView_two);
		this.lv.setEnabled(true);
		this.lv.setScrollbarFadingEnabled(true);
		this.lv_moreadapter = new MoreLayout2Adapter(getActivity(), 0, 0,
				this.dataSource, this.lv);
		this.lv_moreadapter.setMoreLayout2FragmentViewAdapterListener(this);
		this.lv.setAdapter(this.lv_moreadapter);
		ViewTreeObserver viewTreeObserver = this.lv.getViewTreeObserver();
		// Set before the listener is added so the first qualifying pre-draw does the sizing.
		this.isScrooto = true;
		// The listener stays registered; after isScrooto turns false it just lets each draw
		// proceed.
		viewTreeObserver.addOnPreDrawListener(new PreDrawHeightListener(this));
	}

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		initData();
	}

	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
			Bundle bundle) {
		this.view = layoutInflater.inflate(R.layout.fragment_more_layout2,
				viewGroup, false);
		initView(this.view);
		return this.view;
	}

	public void onDestroy() {
		super.onDestroy();
	}

	// Only logs; it is registered by PreDrawHeightListener, while opening entries goes through
	// didClick.
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
		Log.i("gg", "onItemClick");
	}

	public void onResume() {
		super.onResume();
	}

	// Pushes only when both MainTools checks return false, and each push replaces any fragment
	// cached under i.
	public void select(int i) {
		AppsFragmentInfo appsFragmentInfo = this.dataSource
				.get(i);
		String className = appsFragmentInfo.getClassName();
		Bundle bundle = new Bundle();
		bundle.putString("fragment", appsFragmentInfo.getClassName());
		bundle.putString("customizedTabId",
				appsFragmentInfo.getCustomizeTabId());
		bundle.putString("sysTabName", appsFragmentInfo.getSysTabName());
		bundle.putString("homePage", appsFragmentInfo.getHomePage());
		bundle.putString("title", appsFragmentInfo.getTitle());
		bundle.putInt("index", 0);
		if (appsFragmentInfo.getSysTabName().equals("Flexi-Form")) {
			bundle.putString("jumptoList", "jumptoList");
		}
		if (appsFragmentInfo == null
				|| !MainTools.LogOutJumpToMember(getActivity(),
						appsFragmentInfo)) {
			if (appsFragmentInfo == null
					|| !MainTools.LogOutJumpToMemberOrder(getActivity(),
							appsFragmentInfo)) {
				this.fragmentMap.put(i + "", super.pushMore(className, true,
						bundle));
			}
		}
	}

	// With z true the first entry whose customized tab id equals str is selected 200 ms later,
	// otherwise it goes to direct; with no match nothing is posted.
	public void sendDirect(String str, boolean z) {
		int i = 0;
		if (z) {
			while (i < this.dataSource.size()) {
				if (this.dataSource.get(i).getCustomizeTabId().equals(str)) {
					new Handler().postDelayed(new SelectRunnable(this, i), 200);
					return;
				}
				i++;
			}
			return;
		}
		while (i < this.dataSource.size()) {
			if (this.dataSource.get(i).getCustomizeTabId().equals(str)) {
				new Handler().postDelayed(new DirectRunnable(this, i), 200);
				return;
			}
			i++;
		}
	}
	// Sets the list's layout height to itemHeigth times the entry count; itemHeigth 600 with 5
	// entries gives 3000. It does nothing until the adapter exists.
	public void setListViewGetHeight(ListView listView) {
	          if (this.lv_moreadapter != null) {
	            int totalHeight = 0;
	            for (int i = 0; i < this.dataSource.size(); i++) {
	                totalHeight += itemHeigth;
	           }
	            android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
	            params.height = totalHeight;
	        }
	     }
}
