/*
 * Shows the more-tab entries in a ListView and opens the chosen entry as a pushed fragment.
 * onCreate fills dataSource from AppsDataInfo. onCreateView then inflates the layout, binds a
 * MoreListAdapter over that list and registers this fragment as the item-click listener. A click
 * goes to select, where two MainTools checks may take over before anything is pushed. sendDirect
 * finds an entry by customized tab id and runs select or direct 200 ms later, and fragmentMap
 * caches pushed fragments by row index so direct can reactivate one instead of pushing again.
 */
package cn.tormerio.shell.more.layout1;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.MoreListAdapter;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.shell.more.layout2.DirectRunnable;
import cn.tormerio.shell.more.layout2.SelectRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({"ValidFragment"})
public class MoreLayout1Fragment extends AppsMoreFragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    private MoreListAdapter adapter;
    // Passed to the adapter in initView; initData clears and refills this same instance rather
    // than assigning a new list.
    private List<AppsFragmentInfo> dataSource = new ArrayList();
    // Keys are row indexes written as decimal strings, so row 3 maps to "3"; values are what
    // pushMore returned for that row.
    private Map<String, AppsFragment> fragmentMap = new HashMap();

    public MoreLayout1Fragment(AppsFragmentActivity appsFragmentActivity, int i) {
        super(appsFragmentActivity, i);
        this.navigationFragment = this;
    }

    // The platform re-creates fragments through a public no-argument constructor; this one leaves
    // navigationFragment unset.
    public MoreLayout1Fragment() {
    }

    // Wraps the string in a VIEW intent; startActivity throws ActivityNotFoundException if no
    // installed activity handles the URI.
    public void OpenUrl(String str) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(str));
        startActivity(intent);
    }

    // Builds the same bundle as select, but if a fragment was already cached for row i it only
    // calls selfShouldBeActive on it and discards the bundle. An index outside dataSource throws
    // from get.
    public void direct(int i) {
        AppsFragmentInfo appsFragmentInfo = this.dataSource.get(i);
        String className = appsFragmentInfo.getClassName();
        Bundle bundle = new Bundle();
        bundle.putString("fragment", appsFragmentInfo.getClassName());
        bundle.putString("customizedTabId", appsFragmentInfo.getCustomizeTabId());
        bundle.putString("sysTabName", appsFragmentInfo.getSysTabName());
        bundle.putString("homePage", appsFragmentInfo.getHomePage());
        bundle.putString("title", appsFragmentInfo.getTitle());
        bundle.putInt("index", 0);
        // Only entries whose sysTabName is exactly "Flexi-Form" get the extra jumptoList key.
        if (appsFragmentInfo.getSysTabName().equals("Flexi-Form")) {
            bundle.putString("jumptoList", "jumptoList");
        }
        // The cache key for i = 2 is "2", the same form select and the put below use.
        AppsFragment appsFragment = this.fragmentMap.get(new StringBuilder().append(i).toString());
        if (appsFragment != null) {
            appsFragment.selfShouldBeActive();
            return;
        }
        this.fragmentMap.put(new StringBuilder().append(i).toString(), super.pushMore(className, true, bundle));
    }

    public void initData() {
        // Clearing first means repeated calls replace the entries instead of appending duplicates.
        this.dataSource.clear();
        this.dataSource.addAll(AppsDataInfo.getInstance(getActivity()).getMoreTabList());
    }

    public void initListener() {
        this.listView.setOnItemClickListener(this);
    }

    public void initView(View view) {
        // Expects a view inflated from fragment_more_layout1, which holds listView_layou1.
        this.listView = (ListView) view.findViewById(R.id.listView_layou1);
        this.adapter = new MoreListAdapter(getActivity(), 0, 0, this.dataSource, this.listView);
        this.listView.setAdapter(this.adapter);
    }

    // Loading data here means the list is already filled when onCreateView builds the adapter.
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initData();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View inflate = layoutInflater.inflate(R.layout.fragment_more_layout1, viewGroup, false);
        initView(inflate);
        initListener();
        return inflate;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    // The ListView position is used directly as the index into dataSource.
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        select(i);
    }

    public void onResume() {
        super.onResume();
    }

    // Unlike direct, this never consults fragmentMap, so each call that pushes stores a new
    // fragment under key i and replaces any earlier one.
    public void select(int i) {
        AppsFragmentInfo appsFragmentInfo = this.dataSource.get(i);
        String className = appsFragmentInfo.getClassName();
        Bundle bundle = new Bundle();
        bundle.putString("fragment", appsFragmentInfo.getClassName());
        bundle.putString("customizedTabId", appsFragmentInfo.getCustomizeTabId());
        bundle.putString("sysTabName", appsFragmentInfo.getSysTabName());
        bundle.putString("homePage", appsFragmentInfo.getHomePage());
        bundle.putString("title", appsFragmentInfo.getTitle());
        bundle.putInt("index", 0);
        if (appsFragmentInfo.getSysTabName().equals("Flexi-Form")) {
            bundle.putString("jumptoList", "jumptoList");
        }
        // Pushes only when LogOutJumpToMember and then LogOutJumpToMemberOrder both return false;
        // the second check is not called when the first returns true.
        if (appsFragmentInfo == null || !MainTools.LogOutJumpToMember(getActivity(), appsFragmentInfo)) {
            if (appsFragmentInfo == null || !MainTools.LogOutJumpToMemberOrder(getActivity(), appsFragmentInfo)) {
                this.fragmentMap.put(new StringBuilder().append(i).toString(), super.pushMore(className, true, bundle));
            }
        }
    }

    // With z true the first entry whose customized tab id equals str goes to select, otherwise to
    // direct. Only the first match is used and no match does nothing. For ids ["a","b"], str "b"
    // and z false, direct(1) runs 200 ms later on the Handler of the calling thread's Looper.
    public void sendDirect(String str, boolean z) {
        if (z) {
            for (int i = 0; i < this.dataSource.size(); i++) {
                if (this.dataSource.get(i).getCustomizeTabId().equals(str)) {
                    new Handler().postDelayed(new SelectRunnable(this, i), 200);
                    return;
                }
            }
            return;
        }
        for (int i2 = 0; i2 < this.dataSource.size(); i2++) {
            if (this.dataSource.get(i2).getCustomizeTabId().equals(str)) {
                new Handler().postDelayed(new DirectRunnable(this, i2), 200);
                return;
            }
        }
    }
}
