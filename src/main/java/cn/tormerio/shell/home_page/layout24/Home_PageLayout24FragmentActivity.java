/*
 * Hosts the home screen as a sliding menu over a TabHost whose tabs each run an
 * AppsFragmentContainerActivity through a LocalActivityManager. onCreate sets up the host,
 * installs the menu fragment, adds one tab per entry of AppsDataInfo's tab list, and adds a
 * location button to the current container's navigation bar. Menu clicks return through
 * menuFragmentDidSelect, which calls select to pause the old container, switch tab and resume the
 * new one. sendDirectFromTabHost routes to a tab by its customized id. Menu rows and tab indices
 * both come from getAllTabList, so positions line up.
 */
package cn.tormerio.shell.home_page.layout24;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.home_page.layout24.Silde.SlidingActivity;
import cn.tormerio.shell.home_page.layout24.Silde.SlidingMenu;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.List;

/**
 * Slidingmenu布局
 */
@TargetApi(11)
public class Home_PageLayout24FragmentActivity extends SlidingActivity implements TabHost.OnTabChangeListener, MenuListener {

	/** 上一次选中的标签页索引 */
	private int previousIndex = -1;

	/**
	 * Fill-parent layout params shared by every location button added to a navigation bar.
	 */
	public RelativeLayout.LayoutParams lp;

	private LinearLayout mLinearLayoutChooseLayout;
	private RelativeLayout navigationBarLayout;
	
	LayoutInflater inflater;
	Home_PageLayout24Fragment menuFragment;
	/** 当前索引 */
	private int currentIndex = 0 ;
	private View MyView;//单个View图案
	/**
	 * Maps each container activity to the location button added to its navigation bar, so each bar
	 * gets at most one button.
	 */
	public HashMap<Activity,View> LocationBtList = new HashMap<Activity,View>();//单个View图案的全集
	/**
	 * Stays true until the first menu row is highlighted by a location button click, or until a
	 * tab is opened by id.
	 */
	boolean isfirst = true;
	
	/**
	 * Highlights row 0 in the menu, then switches to tab 0 the same way a menu click would.
	 */
	public void SelectFirstFragment(){
		menuFragment.PushMessageSelectView(0);
		menuFragmentDidSelect(0);
	}
	
	
	public void initLayout(){
		try {
			List<AppsFragmentInfo> AppsFragmentInfoList = AppsDataInfo.getInstance(this).getAllTabList();
			for (int i = 0; i < AppsFragmentInfoList.size(); i++) {
				AppsFragmentInfo appsFragmentInfo = AppsFragmentInfoList.get(i);
				Class<?> cls;
				cls = Class.forName("cn.tormerio.base.AppsFragmentContainerActivity");
				Intent findIntent = new Intent(this, cls);
				findIntent.putExtra("fragment", appsFragmentInfo.getClassName());
				findIntent.putExtra("customizedTabId",
						appsFragmentInfo.getCustomizeTabId());
				findIntent.putExtra("sysTabName", appsFragmentInfo.getSysTabName());
				findIntent.putExtra("homePage", appsFragmentInfo.getHomePage());
				findIntent.putExtra("title", appsFragmentInfo.getTitle());
				findIntent.putExtra("index", appsFragmentInfo.getIndex());
				// Each tab is tagged and labeled with its position as a string, so tab 0 has tag
				// "0". Its intent carries the tab's fragment class name and metadata for the
				// container activity.
				mHost.addTab(mHost.newTabSpec(i + "").setIndicator(i + "")
						.setContent(findIntent));
			}
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}
	}
	
	public void initMenu(){
		setBehindContentView(R.layout.fragment_home_page_base_sliding_frame_menu);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		menuFragment = new Home_PageLayout24Fragment();
		menuFragment.setMenuListener(this);
		transaction.replace(R.id.menu, menuFragment);
		transaction.commit();
		
		SlidingMenu slidingMenu = getSlidingMenu();
		slidingMenu.setShadowWidth(15);
		slidingMenu.setShadowDrawable(R.drawable.shadow1);
		slidingMenu.setBehindScrollScale(0);//设置滑动时拖拉效果
		slidingMenu.setFadeEnabled(false); //设置滑动时菜单的是否淡入淡出
		// The open menu leaves the screen width minus 220 dp of content visible, so the menu
		// itself is 220 dp wide.
		slidingMenu.setBehindOffset(StringUtils.screenWidth(this)-DensityUtils.dip2px(this, 220));
		slidingMenu.setTouchModeAbove(1);
		
	}
	
	public void initTabHost(Bundle savedInstanceState){
		mHost = (TabHost) super.findViewById(android.R.id.tabhost);
		widget = (TabWidget) super.findViewById(android.R.id.tabs);
		tabContentLayout = (FrameLayout) super
				.findViewById(android.R.id.tabcontent);
		// 创建activity管理器，用于获得当前tab下的activity，再通过activity获得其中fragment用于调用fragment的生命周期
		lam = new LocalActivityManager(this, true);
		// 调用activity管理器的dispatchCreate技术
		lam.dispatchCreate(savedInstanceState);
		// Setup with the activity manager is required before initLayout can add tabs whose content
		// is an intent.
		mHost.setup(lam);
		// 设置标签切换事件监听
		mHost.setOnTabChangedListener(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_home_page_base_sliding_frame_content);
		// initTabHost has to run before initLayout. initLayout has to run before the current
		// container is fetched below, since a container exists only once its tab has been added.
		initTabHost(savedInstanceState);
		//步骤三：添加SlidingMenu内容fragment
		initMenu();
		initLayout();
		test();
	
		AppsFragmentContainerActivity act = (AppsFragmentContainerActivity) lam
				.getActivity(mHost.getCurrentTabTag());
		act.showNavigationBar(true);
		navigationBarLayout = (RelativeLayout) act.appsFragmentGetNavigationView();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		MyView = inflater.inflate(R.layout.fragment_home_page_layout24_location, null);
		//将实例化的MyView添加到HashMap中，以防被重新添加
		LocationBtList.put(act, MyView);
		lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
	                RelativeLayout.LayoutParams.FILL_PARENT);
		//将MyView添加添加到导航真实布局中
		navigationBarLayout.addView(MyView,lp);
		//将获取位置按钮的布局控制权利交给AppFragmentContainerActivity，好随时操作
		act.setLocationBTView(MyView);
		mLinearLayoutChooseLayout = (LinearLayout) MyView.findViewById(R.id.choose_layout);
		
		mLinearLayoutChooseLayout.setOnClickListener(new LocationBarClickListener(this));
	}
	
	public boolean isSlidingHomePage() {
		return true;
	}

	@Override
	public void showSlidingContent() {
		getSlidingMenu().showContent();
	}
	
	@Override
	public void onResume(){
		// A tab id left in MainTools.tabID is handed to sendDirect each time the activity resumes.
		String tabID = MainTools.tabID;			
		if(!TextUtils.isEmpty(tabID)){
			sendDirect(tabID);
		}					
		super.onResume();
	}

	@Override
	public void onTabChanged(String tabId) {
		// 切换至当前选中的fragment容器活动
		if(previousIndex == -1){
			// Selects tab 0 only while no tab has been selected yet; later switches go through
			// select itself.
			select(0);
		}
	}
	
	
	/** 选中tab页标签 */
	public void select(int currentIndex) {
		
		// Login checks come first: if either MainTools jump check handles the tab, the method
		// returns before the tab changes. Otherwise the container being left is paused, except on
		// the first selection when previousIndex is -1. Then the host switches tab and the new
		// container is resumed.
		this.currentIndex = currentIndex;
		
		AppsFragmentInfo appsFragmentInfo = AppsDataInfo.getInstance(Home_PageLayout24FragmentActivity.this).getAllTabList().get(this.currentIndex);
		if(appsFragmentInfo != null && MainTools.LogOutJumpToMember(this, appsFragmentInfo)){
			return;
		}
		if(appsFragmentInfo != null && MainTools.LogOutJumpToMemberOrder(this, appsFragmentInfo)){
			return;
		}
	

		if (previousIndex != -1) {
			AppsFragmentContainerActivity act = (AppsFragmentContainerActivity) lam
					.getActivity(mHost.getCurrentTabTag());
			// 当活动停止了，指定停止方法
			act.onContainerPause();
		}
		//页面跳转
		mHost.setCurrentTab(this.currentIndex);
		previousIndex = this.currentIndex;
		
		if (currentIndex != this.currentIndex) {
			return;
		}
		AppsFragmentContainerActivity act = (AppsFragmentContainerActivity) lam
				.getActivity(mHost.getCurrentTabTag());
		act.onContainerResume();
	}
	
	@Override
	public void menuFragmentDidSelect(int position) {
		select(position);
		List<AppsFragmentInfo> AppsFragmentInfoList = AppsDataInfo.getInstance(Home_PageLayout24FragmentActivity.this).getAllTabList();
		// The menu closes only when it is showing and the tab passes the same login rule the menu
		// fragment uses for highlighting.
		if(getSlidingMenu().isMenuShowing() && (MainTools.isLogin || !AppsFragmentInfoList.get(position).getSysTabName().equals("Circle") && !AppsFragmentInfoList.get(position).getSysTabName().equals("ZXMarketModuleOrder"))){
			getSlidingMenu().toggle();
		}
		
		AppsFragmentContainerActivity act = (AppsFragmentContainerActivity)lam.getActivity(mHost.getCurrentTabTag());
		navigationBarLayout = (RelativeLayout) act.appsFragmentGetNavigationView();
		// A container first shown here gets a new location button in its bar; later visits find
		// the button in LocationBtList and skip this.
		View currentLocationBT = LocationBtList.get(act);
		if(currentLocationBT == null){//如果为空才添加一次以防多次添加
			View locationView = inflater.inflate(R.layout.fragment_home_page_layout24_location, null);
			navigationBarLayout.addView(locationView, lp);
			LocationBtList.put(act, locationView);
			act.setLocationBTView(locationView);
			mLinearLayoutChooseLayout = (LinearLayout) locationView.findViewById(R.id.choose_layout);
			mLinearLayoutChooseLayout.setOnClickListener(new LocationChooseClickListener(this));
		}
		
	}
	
	public void showOrHideChooseNavigationBar() {
		getSlidingMenu().toggle();
	}

	@Override
	public boolean isSlidingMenuShowing() {
		return this.getSlidingMenu().isMenuShowing();
	}

	@Override
	public void sendDirectFromTabHost(String TabID) {
		List<AppsFragmentInfo> appsFragmentInfoList = AppsDataInfo
				.getInstance(this).getAllTabList(); // 当前分类下的Tab页信息
		for (int i = 0; i < appsFragmentInfoList.size(); i++) {
			if (appsFragmentInfoList.get(i).getCustomizeTabId().equals(TabID)){
				// Opens the first tab whose customized id matches. The container that is current
				// before any switch is captured for the delayed pop to its root, which runs one
				// second later.
				AppsFragmentContainerActivity act = (AppsFragmentContainerActivity) lam.getActivity(mHost.getCurrentTabTag());
				Handler handler = new Handler();
				//延时返回根页面
				handler.postDelayed(new PopToRootTask(this,act), 1000);

				if (currentIndex == i) {
					act.onContainerResume();
					if (getSlidingMenu().isMenuShowing()){
						getSlidingMenu().toggle();
					}
				}else{		
					isfirst = false;
					menuFragmentDidSelect(i);
					if(menuFragment!=null){
						Handler handler1 = new Handler();
						//延时更新菜单选中项
						handler1.postDelayed(new SelectTabRunnable(this,i), 1000);
					}
				}
				break;
			}
		}
		// The pending id is cleared whether or not a tab matched, so onResume does not route to it
		// again.
		MainTools.tabID = null;
	}
}
