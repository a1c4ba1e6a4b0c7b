/*
 * Builds a bottom tab bar of up to five slots over a TabHost, where each tab's page is an
 * AppsFragmentContainerActivity run inside this activity through a LocalActivityManager. onCreate
 * must call loadFragmetList before initViews, because initViews reads each tab's title from
 * fragmentList. After that, initListeners wires the clicks and initLayout adds one TabHost tab per
 * entry. Clicks and jumps by tab id repaint the bar with reFreshView (icons) and initTabBarBg
 * (highlight), then switch tabs. The show/hide methods and onAnimationEnd share the hideTabBar
 * flag and the animationFinished guard.
 */
package cn.tormerio.shell.home_page.layout15;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsTabFragmentContainerActivity;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout15FragmentActivity extends
		AppsTabFragmentContainerActivity implements View.OnClickListener,
		Animation.AnimationListener {

	/**
	 * Filled in the same loop as mPressList, so index i in both lists belongs to tab i. The size
	 * of this list is the number of configured tabs and bounds every repaint loop.
	 */
	private ArrayList<Bitmap> mNormalList; // 每一个tab条目的背景（未选中）
	private ArrayList<Bitmap> mPressList; // 每一个tab条目的背景（已选中）
	private ArrayList<ImageView> mTabNemeImageList; // 装载每个条目图标的集合
	/**
	 * The five tab containers in bar order. initTabBarBg paints the selected one with bgBitmap and
	 * clears the others.
	 */
	private ArrayList<LinearLayout> mTabBgList;
	private Bitmap bgBitmap; // 当前选中条目的背景
	private ArrayList<TextView> mTabNemeTextList; // 每一个tab条目的文字。
	/**
	 * Created empty in initViews. The show and hide methods enable or disable each entry it holds.
	 */
	private ArrayList<LinearLayout> mTabLinearLayoutList;

	/**
	 * Lets only one toggle of showOrHideTabBar run at a time. A toggle sets it false, and it
	 * returns to true in onAnimationEnd, or at once for an unanimated toggle.
	 */
	protected boolean animationFinished = true;
	/**
	 * 主页
	 */
	private LinearLayout mHomePage;
	private ImageView mHomePageImageView;
	private TextView mHomePageTextView;
	/**
	 * 第二个信息
	 */
	private LinearLayout mTwoINfor;
	private ImageView mTwoINforImageView;
	private TextView mTwoINforTextView;

	/**
	 * 第三个新闻
	 */
	private LinearLayout mThreeNews;
	private ImageView mThreeImageView;
	private TextView mThreeTextView;

	/**
	 * 第四中心
	 */
	private LinearLayout mFourCenter;
	private ImageView mFourImageView;
	private TextView mFourTextView;

	/**
	 * 更多
	 */
	private LinearLayout mMoreInfors;
	private ImageView mMoreInforsImageView;
	private TextView mMoreInforsTextView;
	/**
	 * Read by the slide animations to pick a direction: true moves the bar +49dp (down and out),
	 * false moves it -49dp.
	 */
	public boolean hideTabBar = true;
	protected List<AppsFragmentInfo> fragmentList = new ArrayList<AppsFragmentInfo>();
	// 封装fragment信息

	private int previousIndex = -1;
	private int currentIndex = 0;
	// 各个tab是否已经被选中过
	private boolean active1 = false;
	private boolean active2 = false;
	private boolean active3 = false;
	private boolean active4 = false;

	@Override
	public void onDestroy() {
		if (mTabNemeImageList != null && mTabNemeImageList.size() > 0) {
			mTabNemeImageList.clear();
			for (int i = 0; i < mTabNemeImageList.size(); i++) {
				mTabNemeImageList.get(i).setBackgroundDrawable(null);
			}
			mTabNemeImageList = null;
		}
		if (mTabNemeTextList != null && mTabNemeTextList.size() > 0) {
			mTabNemeTextList.clear();
			mTabNemeTextList = null;
		}
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_page_layout15);
		loadFragmetList();
		initViews(savedInstanceState);
		initListeners();
		initLayout();
		test();
		getVersion();
	}

	/**
	 * 负责初始化相关界面属性
	 * 
	 * @param savedInstanceState
	 */
	public void initViews(Bundle savedInstanceState) {
		mHost = (TabHost) super.findViewById(android.R.id.tabhost);
		widget = (TabWidget) super.findViewById(android.R.id.tabs);
		tabLayout = (LinearLayout) super.findViewById(R.id.tabLayout);
		tabContentLayout = (FrameLayout) super
				.findViewById(android.R.id.tabcontent);
		// Tabs whose content is an Intent need this manager. It must receive dispatchCreate with
		// the saved state before mHost.setup.
		lam = new LocalActivityManager(this, false);
		lam.dispatchCreate(savedInstanceState);
		mHost.setup(lam);

		mNormalList = new ArrayList<Bitmap>();
		mPressList = new ArrayList<Bitmap>();
		mTabNemeImageList = new ArrayList<ImageView>();
		mTabNemeTextList = new ArrayList<TextView>();
		mTabBgList = new ArrayList<LinearLayout>();

		mHomePage = (LinearLayout) findViewById(R.id.home_page_layout);
		mTabBgList.add(mHomePage);
		mTwoINfor = (LinearLayout) findViewById(R.id.two_information_layout);
		mTabBgList.add(mTwoINfor);
		mThreeNews = (LinearLayout) findViewById(R.id.three_information_layout);
		mTabBgList.add(mThreeNews);
		mFourCenter = (LinearLayout) findViewById(R.id.four_information_layout);
		mTabBgList.add(mFourCenter);
		mMoreInfors = (LinearLayout) findViewById(R.id.more_information_layout);
		mTabBgList.add(mMoreInfors);

		mHomePageImageView = (ImageView) findViewById(R.id.home_page_image);
		mTabNemeImageList.add(mHomePageImageView);
		mTwoINforImageView = (ImageView) findViewById(R.id.two_information_image);
		mTabNemeImageList.add(mTwoINforImageView);
		mThreeImageView = (ImageView) findViewById(R.id.three_information_image);
		mTabNemeImageList.add(mThreeImageView);
		mFourImageView = (ImageView) findViewById(R.id.four_information_image);
		mTabNemeImageList.add(mFourImageView);
		mMoreInforsImageView = (ImageView) findViewById(R.id.more_information_image);
		mTabNemeImageList.add(mMoreInforsImageView);

		mHomePageTextView = (TextView) findViewById(R.id.home_page_text);
		mTabNemeTextList.add(mHomePageTextView);
		mTwoINforTextView = (TextView) findViewById(R.id.two_information_textview);
		mTabNemeTextList.add(mTwoINforTextView);
		mThreeTextView = (TextView) findViewById(R.id.three_information_textview);
		mTabNemeTextList.add(mThreeTextView);
		mFourTextView = (TextView) findViewById(R.id.four_information_textview);
		mTabNemeTextList.add(mFourTextView);
		mMoreInforsTextView = (TextView) findViewById(R.id.more_information_textview);
		mTabNemeTextList.add(mMoreInforsTextView);

		mTabLinearLayoutList = new ArrayList<LinearLayout>();

		List<List<String>> list = AppsDataInfo.getInstance(this)
				.getHomePageTabIconsList();
		AppsDataInfo.getInstance(this).initTabBar(tabLayout, this);
		for (int i = 0; i < list.size(); i++) {
			mNormalList.add(initTabButton(list.get(i).get(0)));
			mPressList.add(initTabButton(list.get(i).get(1)));
		}
		// The configured colour is normalised by StringUtils.getTextColor and then parsed.
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
		String color = AppsDataInfo.getInstance(this).getTabBarFont();
		color = StringUtils.getTextColor(color);
		// The same i indexes the icon list, the five image and text views and fragmentList. More
		// than five icon pairs, or fewer fragments than icon pairs, would index out of range.
		for (int i = 0; i < list.size(); i++) {
			// 先设置图片
			setBackground(mTabNemeImageList.get(i),
					initTabButton(list.get(i).get(0)));
			// 设置每个条目的文字
			mTabNemeTextList.get(i).setText(fragmentList.get(i).getTitle());
			// 设置每一种字体的颜色
			mTabNemeTextList.get(i).setTextColor(Color.parseColor(color));

		}
		bgBitmap = AppsDataInfo.getInstance(this)
				.getHomepageCurrentTabBarBitmap();
		// Tab 0 starts out drawn as selected, with its pressed icon and the highlight background.
		reFreshView(0);
		initTabBarBg(0);

	}

	/**
	 * 负责初始化事件监听器
	 */
	public void initListeners() {
		mHomePage.setOnClickListener(this);
		mTwoINfor.setOnClickListener(this);
		mThreeNews.setOnClickListener(this);
		mFourCenter.setOnClickListener(this);
		// The fifth slot only responds to clicks when at least five icon pairs are configured.
		if (mNormalList.size() >= 5) {
			mMoreInfors.setOnClickListener(this);
		}
	}

	/**
	 * Loops only over configured tabs, so unused slots keep the background the layout gave them.
	 */
	private void initTabBarBg(int currentPosition) {
		for (int i = 0; i < mNormalList.size(); i++) {
			if (i != currentPosition) {
				setBackground(mTabBgList.get(i), null);
			} else {
				setBackground(mTabBgList.get(i), bgBitmap);
			}
		}
	}

	/**
	 * 为每个fragment添加tab页
	 */
	public void initLayout() {

		try {
			// Each entry becomes a tab whose tag and indicator are its position as a string ("0",
			// "1", …). Its content is an Intent that starts AppsFragmentContainerActivity with the
			// entry's fields as extras.
			for (int i = 0; i < fragmentList.size(); i++) {
				AppsFragmentInfo fragmentInfo = fragmentList.get(i);
				Class<?> cls = Class
						.forName("cn.tormerio.base.AppsFragmentContainerActivity");
				Intent i1 = new Intent(Home_PageLayout15FragmentActivity.this,
						cls);
				i1.putExtra("fragment", fragmentInfo.getClassName());
				i1.putExtra("customizedTabId", fragmentInfo.getCustomizeTabId());
				i1.putExtra("sysTabName", fragmentInfo.getSysTabName());
				i1.putExtra("homePage", fragmentInfo.getHomePage());
				i1.putExtra("title", fragmentInfo.getTitle());
				i1.putExtra("index", fragmentInfo.getIndex());
				mHost.addTab(mHost.newTabSpec(i + "").setIndicator(i + "")
						.setContent(i1));
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pauses the shown container (skipped on the first call), switches tabs, and calls
	 * onContainerResume only on a tab already visited. Example: select(2), then select(0), then
	 * select(2). The last call pauses tab 0 and resumes tab 2, because active3 is true.
	 */
	public void select(int position) {
		// 在调用setCurrentTab之前，需要更新index变量
		currentIndex = position;
		if (previousIndex != -1) {
			// getCurrentTabTag still names the old tab here, because setCurrentTab has not run
			// yet.
			AppsFragmentContainerActivity activity = (AppsFragmentContainerActivity) lam
					.getActivity(mHost.getCurrentTabTag());
			activity.onContainerPause();
		}
		mHost.setCurrentTab(currentIndex);
		// *之前选中的index
		previousIndex = currentIndex;

		// 当前是否已经有一次选中
		boolean active = false;
		if (currentIndex == 0) {
			active = active1;
		} else if (currentIndex == 1) {
			active = active2;
		} else if (currentIndex == 2) {
			active = active3;
		} else if (currentIndex == 3) {
			active = active4;
		}
		if (active) {
			AppsFragmentContainerActivity fragmentContainerActivity = (AppsFragmentContainerActivity) lam
					.getActivity(mHost.getCurrentTabTag());
			fragmentContainerActivity.onContainerResume();
		}
		if (currentIndex == 0) {
			active1 = true;
		} else if (currentIndex == 1) {
			active2 = true;
		} else if (currentIndex == 2) {
			active3 = true;
		} else if (currentIndex == 3) {
			active4 = true;
		}
	}

	/**
	 * 负责加载fragment列表
	 */
	public void loadFragmetList() {
		// Clears the list before refilling it, so a second call replaces the entries instead of
		// appending to them.
		fragmentList.clear();
		List<AppsFragmentInfo> tempList = AppsDataInfo.getInstance(this)
				.getHomePageTabList();
		fragmentList.addAll(tempList);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A view other than the five slots leaves this at 0, which selects the home tab.
		int currentPager = 0;
		if (v == mHomePage) {
			currentPager = 0;
			mHost.setCurrentTab(0);
		} else if (v == mTwoINfor) {
			currentPager = 1;
			mHost.setCurrentTab(1);
		} else if (v == mThreeNews) {
			currentPager = 2;
		} else if (v == mFourCenter) {
			currentPager = 3;
		} else if (v == mMoreInfors) {
			currentPager = 4;
		}
		// Keeps fragmentList.get in range. A slot with no entry skips the login checks but still
		// switches tabs.
		if (currentPager < fragmentList.size()) {
			AppsFragmentInfo fragmentInfo = fragmentList.get(currentPager);
			// If either check returns true, the click ends here and the icons, highlight and
			// current tab stay as they were.
			if (MainTools.LogOutJumpToMember(this, fragmentInfo)) {
				return;
			}
			if (fragmentInfo != null
					&& MainTools.LogOutJumpToMemberOrder(this, fragmentInfo)) {
				return;
			}
		}

		reFreshView(currentPager);
		initTabBarBg(currentPager);
		mHost.setCurrentTab(currentPager);
	}

	/**
	 * Shows the pressed icon at currentPosition and normal icons elsewhere. An out-of-range
	 * position such as -1 shows every icon as normal.
	 */
	public void reFreshView(int currentPosition) {
		for (int i = 0; i < mNormalList.size(); i++) {
			if (i != currentPosition) {
				setBackground(mTabNemeImageList.get(i), mNormalList.get(i));
			} else {
				setBackground(mTabNemeImageList.get(i), mPressList.get(i));
			}
		}

	}

	// 判断往哪一个页面跳转
	@Override
	public void sendDirectFromTabHost(String tabId) {
		// Searches the full tab list, including entries under More. Indices of 5 or more light the
		// fifth slot, since the bar has only five.
		boolean isJump = false;
		int jumpToIndex = 0;
		List<AppsFragmentInfo> myList = AppsDataInfo.getInstance(
				Home_PageLayout15FragmentActivity.this).getAllTabWithMoreList(); // 包含更多的栏目列表
		boolean isMore = AppsDataInfo.getInstance(
				Home_PageLayout15FragmentActivity.this).hasMore();
		for (int i = 0; i < myList.size(); i++) {
			AppsFragmentInfo fragmentInfo = myList.get(i);
			if (fragmentInfo.getCustomizeTabId().equals(tabId)) {
				isJump = true;
				jumpToIndex = i;
				// Example: a match at index 7 highlights slot 4. When hasMore is true, select(4)
				// runs, and TabSwitchTask receives 7 together with the tab id.
				if (jumpToIndex >= 5) {
					reFreshView(4);
					initTabBarBg(4);
				} else {
					reFreshView(jumpToIndex);
					initTabBarBg(jumpToIndex);
				}
				break;
			}
		}
		if (isJump) {
			int index = jumpToIndex;
			// Without a More tab, select receives the unclamped index.
			if (isMore) {
				if (jumpToIndex > 4) {
					index = 4;
				}
			}
			select(index);
			// Read after select, so this is the newly shown tab's container.
			AppsFragmentContainerActivity fragmentContainerActivity = (AppsFragmentContainerActivity) lam
					.getActivity(mHost.getCurrentTabTag());

			// new Handler() binds to the calling thread's Looper, so the task runs 500 ms later on
			// this thread.
			new Handler().postDelayed(new TabSwitchTask(
					Home_PageLayout15FragmentActivity.this,
					fragmentContainerActivity, jumpToIndex, tabId), 500);
		}
		// 清空待跳转的栏目
		MainTools.tabID = null;
	}

	/**
	 * For "0", hideTabBar is forced to true and then flipped with no animation. That shows the
	 * bar: bar margin 0, content margin 49dp. While an animation runs the flip is skipped. Other
	 * values change nothing, and a null argument throws.
	 */
	public void showTab(String from) {
		if (from.equals("0")) {
			hideTabBar = true;
			showOrHideTabBar(false);
		} else if (from.equals("1")) {
		}
		// setLayoutParams requests a new layout pass with the content area's current parameters.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabContentLayout
				.getLayoutParams();
		tabContentLayout.setLayoutParams(params);
	}

	@Override
	public void onResume() {
		// 判断是否有需要跳转到的栏目
		String str = MainTools.tabID;
		// A pending tab id in MainTools.tabID is handled before super.onResume.
		if (!TextUtils.isEmpty(str)) {
			String tabid = str;
			MainTools.ToFlexiFormList = true;
			sendDirectFromTabHost(tabid);
		}
		super.onResume();
	}

	/**
	 * Plays the slide in the current flag's direction without flipping hideTabBar or checking the
	 * guard. onAnimationEnd still commits the final margin.
	 */
	public void hideTabBar() {
		TranslateAnimation tab1 = new TranslateAnimation(0, 0, 0,
				DensityUtils.dip2px(this, hideTabBar ? 49 : -49));
		tab1.setAnimationListener(this);
		tab1.setFillEnabled(true);
		tab1.setDuration(200);
		tabLayout.startAnimation(tab1);
	}

	/**
	 * Flips hideTabBar and moves the bar to match; calls made while a toggle runs are ignored.
	 * Example: from hidden, an animated call sets the flag to false and slides the bar -49dp, and
	 * onAnimationEnd then sets its margin to 0.
	 */
	public void showOrHideTabBar(boolean animated) {
		Log.i("gg", "showOrHideTabBar---animated" + animated);
		if (animationFinished) {
			animationFinished = false;
			hideTabBar = !hideTabBar;
			if (animated) {
				TranslateAnimation tab1 = new TranslateAnimation(0, 0, 0,
						DensityUtils.dip2px(this, hideTabBar ? 49 : -49));
				tab1.setAnimationListener(this);
				tab1.setFillEnabled(true);
				tab1.setDuration(200);
				tabLayout.startAnimation(tab1);
				for (LinearLayout layout : mTabLinearLayoutList) {
					layout.setEnabled(!hideTabBar);
				}
			} else {
				LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tabLayout
						.getLayoutParams();
				// Hiding sets the bar's margin to -49dp, which pushes it below the bottom edge,
				// and sets the content margin to 0 so the content fills the space.
				layoutParams1.bottomMargin = DensityUtils.dip2px(this,
						hideTabBar ? -49 : 0);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabContentLayout
						.getLayoutParams();
				params.bottomMargin = DensityUtils.dip2px(this, hideTabBar ? 0
						: 49);
				tabContentLayout.setLayoutParams(params);
				tabLayout.setLayoutParams(layoutParams1);

				animationFinished = true;
				for (LinearLayout layout : mTabLinearLayoutList) {
					layout.setEnabled(!hideTabBar);
				}
			}
		}
	}

	public FrameLayout getFrameLayout() {
		return tabContentLayout;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Re-enables every entry whatever the flag says. It then commits the end position as a
		// real margin, because the translation only moves the drawing.
		for (LinearLayout layout : mTabLinearLayoutList) {
			layout.setEnabled(true);
		}
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout
				.getLayoutParams();
		layoutParams.bottomMargin = DensityUtils.dip2px(this, hideTabBar ? -49
				: 0);
		tabLayout.setLayoutParams(layoutParams);
		animationFinished = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Shows the bar with no animation and leaves hideTabBar unchanged, so the flag can disagree
	 * with what is on screen.
	 */
	public void showTabBar() {
		for (LinearLayout layout : mTabLinearLayoutList) {
			layout.setEnabled(true);
		}
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout
				.getLayoutParams();
		layoutParams.bottomMargin = DensityUtils.dip2px(this, 0);
		tabLayout.setLayoutParams(layoutParams);
		animationFinished = true;
	}
}
