/*
 * Activity that hosts `Home_PageLayout2Fragment` as the root of `fragment_content` with no title
 * bar. After pushing the root it hands it the full tab list, then calls `test` and `getVersion`.
 * On resume, a pending `MainTools.tabID` is routed through `sendDirect`. `sendDirectFromNormalTab`
 * finds that tab's index and either forwards it to the root fragment at once or schedules a
 * runnable after one second.
 */
package cn.tormerio.shell.home_page.layout2;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.home_page.layout23.Home_PageLayout23DelayedSendRunnable;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页布局2的FragmentActivity
 */
public class Home_PageLayout2FragmentActivity extends AppsFragmentContainerActivity {
    
    /**
     * Refilled from the home-page tabs on each `loadFragmetList` call, while the root fragment
     * receives the full list that includes "More".
     */
    private List<AppsFragmentInfo> homePageTabs = new ArrayList<AppsFragmentInfo>();
    
    /**	加载fragment列表*/
    public void loadFragmetList(){
    	//清空fragment列表
    	homePageTabs.clear();
    	//获取首页Tab栏
    	List<AppsFragmentInfo> homeTabList = AppsDataInfo.getInstance(this).getHomePageTabList();
    	//获取所有tab栏
    	List<AppsFragmentInfo> allTabList = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
    	homePageTabs.addAll(homeTabList);
    	//设置Fragment列表
    	rootFragment.setFragmentList(allTabList);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title bar is removed before `super.onCreate`, because window features cannot be
        // requested once content has been added.
        super.onCreate(savedInstanceState);

        //推入第一个 fragment
        rootFragment = new Home_PageLayout2Fragment(this, R.id.fragment_content);
        rootFragment.setFragmentListener(this);
        // The root fragment must exist before `loadFragmetList`, since that method calls
        // `setFragmentList` on it.
        rootFragment.pushRoot(R.id.fragment_content, true, null);
        
        //加载Fragment列表
        loadFragmetList();

        test();
        
        //获取版本更新
        getVersion();
    }
    
    @Override
    public void onResume() {
    	// A non-empty pending tab id sets `ToFlexiFormList` before navigating;
    	// `sendDirectFromNormalTab` reads that flag and clears it.
    	String customizedTabId = MainTools.tabID;
    	if (!TextUtils.isEmpty(customizedTabId)) {
    	    MainTools.ToFlexiFormList = true;
    	    sendDirect(customizedTabId);
    	}
    	super.onResume();
    }
    
    @Override
    public void sendDirectFromNormalTab(final String customizedTabId){
    	//通过customizedTabId定位index
    	List<AppsFragmentInfo> list = AppsDataInfo.getInstance(this).getAllTabList();
    	// Linear scan of all tabs; the first tab whose id matches is used, and the break below
    	// stops the search.
    	for(int i = 0; i < list.size(); i++) {
    		final int index = i;
    		AppsFragmentInfo fragment = list.get(i);
    		AppLog.e("====" + i, "|" + fragment.getCustomizeTabId());
    		if(fragment.getCustomizeTabId().equals(customizedTabId)) {
    			AppLog.e("====", currentFragment + " |" + customizedTabId);
    			final Home_PageLayout2Fragment root = ((Home_PageLayout2Fragment)rootFragment);
    			// The current fragment already shows this tab. A Flexi-Form page is then marked
    			// "jumptoList" and flagged for refresh if requested, and the root is called with
    			// `isRoot` false.
    			if(currentFragment != null && currentFragment.fragmentInfo != null && currentFragment.fragmentInfo.getCustomizeTabId().equals(customizedTabId)) {
    			    if(currentFragment.fragmentInfo.getSysTabName().equals("Flexi-Form")){
    			        if(MainTools.ToFlexiFormList){
    			            currentFragment.fragmentInfo.setFlexiformlist("jumptoList");  			            
    			            MainTools.isRefreash = true;
    			        }
                    }
    			    MainTools.ToFlexiFormList = false;
    			    root.sendDirect(customizedTabId, index, false);
    			} else {
    				// Any other case is deferred by 1000 ms to
    				// `Home_PageLayout23DelayedSendRunnable`, which receives this activity, the
    				// root, the id and the index.
    				Handler dHandler = new Handler();
    				dHandler.postDelayed(new Home_PageLayout23DelayedSendRunnable(this, root, customizedTabId, index), 1000);
    			}
    			break;
    		}
    	}
    	// Cleared whether or not a tab matched, so the next `onResume` does not repeat the
    	// navigation.
    	MainTools.tabID = null;
    }
}
