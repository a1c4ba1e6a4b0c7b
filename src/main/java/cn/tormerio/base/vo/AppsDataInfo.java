/*
 * Loads the app's JSON configuration from the classpath resource assets/projectinfo/doc/data.info
 * into one shared instance, then serves theme values, the server address, tab descriptors, icon
 * names and asset bitmaps from it. getInstance stores the Context and, if no parse has succeeded
 * yet, runs startParse. startParse reads the resource into a string and passes it to parseJSON,
 * which copies optional top-level keys into fields and calls parseDataList to turn dataList
 * entries into AppsFragmentInfo objects split across allTabList, backendSQTabList and
 * specialSQTabList. The home, More and icon lists are built lazily from allTabList and from the
 * entry at dataList index 1, and are cached once non-empty, so later edits to allTabList do not
 * reach a list that is already cached. Bitmap getters try a configured asset first and fall back
 * to files under the folder from getSkinPath.
 */
package cn.tormerio.base.vo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.tormerio.base.layout.DevConfig;
import cn.tormerio.base.layout.HomePageLayouts;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsDataInfo {

	/**
	 * Replaced on every getInstance call; startParse, getServer and the bitmap getters read it, so
	 * getInstance must set it before the constructor runs.
	 */
	private static Context applicationContext;
	private static AppsDataInfo instance;
	private String homePageLayout = "";
	private String navBar = "";
	private String server = "";
	private String moreLayout = "layout1";
	private String moreTitle = "更多";
	private String moreIcon = "icon-0061.png";
	private String appLanguage = "zh_cn";
	private String othersStartPic = "";
	private String alltabiconlist = "";
	private String iphone5StartPic = "";
	private String tabBar = "";
	private String currentTabBar = "";
	private String tabBarFont = "#ffffff";
	private boolean isIgnoreHomepage = true; // 是否要去掉第一个首页
	/**
	 * Raw dataList array. Index 1 holds the home/loading entry, whose "layout" and "data" object
	 * many getters read, and the tabs start at index 2.
	 */
	JSONArray dataList = null;
	/**
	 * Set true only as the last step of parseJSON, so any exception while parsing leaves it false
	 * and getInstance parses again on its next call.
	 */
	private boolean hasParsed = false;
	/**
	 * Visible tabs in dataList order, minus those tabOnlyForBackend diverts; hasMore and the index
	 * lookups work on its live size and order.
	 */
	private List<AppsFragmentInfo> allTabList = new ArrayList<AppsFragmentInfo>();
	/**
	 * Lazy caches filled on first use and returned as-is once non-empty; an empty result is
	 * rebuilt on every call.
	 */
	private List<AppsFragmentInfo> homePageTabList = new ArrayList<AppsFragmentInfo>();
	private List<AppsFragmentInfo> homePageWithMoreTabList = new ArrayList<AppsFragmentInfo>();
	private List<AppsFragmentInfo> moreTabList = new ArrayList<AppsFragmentInfo>();
	/**
	 * Each icon entry is a two-element list: the icon name after StringUtils.abstractLastFix, then
	 * StringUtils.appsLastFix of that name with "c".
	 */
	private List<List<String>> homePageTabIconsList = new ArrayList<List<String>>();
	private List<List<String>> MoreIconsList = new ArrayList<List<String>>();
	private List<List<String>> allTabIconsList = new ArrayList<List<String>>();
	private List<List<String>> allTabIconsNoMoreList = new ArrayList<List<String>>();
	/**
	 * Built once by getHomePage and returned on every later call.
	 */
	private AppsFragmentInfo homePageFragmentInfo = null;
	public static final boolean TEST_SQ_MODE = true;
	/**
	 * When true, getAllTabWithMoreList and getAllTabIconsListNoMore re-spread icon lists through
	 * AdjustmentTabIConWeigth to open placeholder slots.
	 */
	private boolean isAdjustmentCollect = false;
	/**
	 * When true, parseDataList drops the SQAbout_QRCode tab from allTabList and the icon getters
	 * filter its customizeTabsList entry.
	 */
	private boolean isRemoveSQAboutQRCode = false;
	private List<AppsFragmentInfo> backendSQTabList = new ArrayList<AppsFragmentInfo>(); // 只供后台使用的tab
	/**
	 * Receives every tab whose tag or name tabOnlyForBackend recognises, including tabs that also
	 * stay in allTabList; the getSQ... getters search it.
	 */
	public List<AppsFragmentInfo> specialSQTabList = new ArrayList<AppsFragmentInfo>();

	/*
	 * 商圈模板时，过滤掉只供后台使用的tab图标
	 */
	public JSONArray FilterSQSomeExtraTabIcons(boolean isRemoveQRcode) {
		// Copies the customizeTabsList entries of dataList[1].data into a new array, in order,
		// without the entries IconListOnlyForBackend flags. The icon getters index the result by
		// tab position. An absent or short dataList, or a missing data or customizeTabsList,
		// yields an empty array.
		JSONArray dataListJson = new JSONArray();
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject dataLayoutAndList = dataList.getJSONObject(1);
				if (dataLayoutAndList.has("data")) {
					JSONObject data = dataLayoutAndList.getJSONObject("data");
					if (data.has("customizeTabsList")) {
						JSONArray customizeTabsList = data.getJSONArray("customizeTabsList");
						if (customizeTabsList != null && customizeTabsList.length() > 0) {
							for (int i = 0; i < customizeTabsList.length(); i++) {

								// By operator precedence this is (not 14 && not 15) ||
								// !isIgnoreHomepage || i != 0, so an entry is skipped only for
								// layout14 or layout15 with isIgnoreHomepage true at i == 0.
								// Example: layout14, ignore true: i=0 skipped, i=1 kept; layout3:
								// every entry passes.
								if ((!getHomePageLayout().equals("layout14") && !getHomePageLayout().equals("layout15") || !isIgnoreHomepage || i != 0)) {
									try {
										JSONObject f = customizeTabsList.getJSONObject(i);
										// getString throws when either key is missing; the inner
										// catch drops just that entry and the loop goes on.
										String sysTabNameTag = f.getString("sysTabNameTag");
										String sysTabName = f.getString("sysTabName");

										// Checks the same four names that tabOnlyForBackend keeps
										// out of allTabList.
										boolean isOnlyForBackenTab = IconListOnlyForBackend(sysTabNameTag, sysTabName);

										if (isRemoveQRcode) {
											// Unlike the name checks above, this one needs both
											// the name and the tag to match.
											if (sysTabName.equals("About-Merchant") && sysTabNameTag.equals("SQAbout_QRCode")) {
												isOnlyForBackenTab = true;
											}
										}

										if (!isOnlyForBackenTab) {
											dataListJson.put(f);
										}

									} catch (JSONException e) {
										e.printStackTrace();
									}

								}

							}
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return dataListJson;
	}

	/**
	 * Returns true when either the tag or the name equals one of four backend-only names. Unlike
	 * tabOnlyForBackend, it records nothing. Both arguments must be non-null, because equals is
	 * called on them.
	 */
	public boolean IconListOnlyForBackend(String sysTabNameTag, String sysTabName) {
		boolean isOnlyForBackenTab = false;

		if (sysTabNameTag.equals("SQAdvertisingH_Photo_Info_Tab_Level1") || sysTabName.equals("SQAdvertisingH_Photo_Info_Tab_Level1")) {
			isOnlyForBackenTab = true;
		} else if (sysTabNameTag.equals("SQAdvertisingZ_Photo_Info_Tab_Level1") || sysTabName.equals("SQAdvertisingZ_Photo_Info_Tab_Level1")) {
			isOnlyForBackenTab = true;
		} else if (sysTabNameTag.equals("SQApplyFor_About_Merchant") || sysTabName.equals("SQApplyFor_About_Merchant")) {
			isOnlyForBackenTab = true;
		} else if (sysTabNameTag.equals("SQPhone_About_Merchant") || sysTabName.equals("SQPhone_About_Merchant")) {
			isOnlyForBackenTab = true;
		}
		return isOnlyForBackenTab;
	}

	/**
	 * Removes a tab whose tag is SQAbout_QRCode from allTabList. equals is called on each tab's
	 * tag, so every tab needs a non-null tag.
	 */
	public void ReMoveSQAboutQRCodeTab() {
		if (allTabList != null && allTabList.size() > 0) {
			AppsFragmentInfo delInfo = null;
			for (AppsFragmentInfo info : allTabList) {
				if (info.getSysTabNameTag().equals("SQAbout_QRCode")) {
					// The loop keeps overwriting delInfo, so the last match wins. Removal waits
					// until the loop ends because removing from a list inside a for-each throws
					// ConcurrentModificationException.
					delInfo = info;
				}
			}
			if (delInfo != null) {
				allTabList.remove(delInfo);
			}
		}
	}

	/**
	 * 在三个指定位置插入占位图标，其余位置依次放入原有图标
	 */
	public List<List<String>> AdjustmentTabIConWeigth(int collectIndex, int sq_aboutQRCodeIndex, int sq_incdeXXTmIndex, List<List<String>> iconsList) {
		// Builds count+3 slots. The three given indexes get the placeholder pair; every other slot
		// takes the current head of iconsList and removes it, so the originals keep their order.
		// Example: count 3, indexes 1, 3, 4 gives [orig0, ph, orig1, ph, ph, orig2]. The indexes
		// must be distinct and lie in 0..count+2, or more originals are taken than exist and
		// next() throws NoSuchElementException.
		List<List<String>> new_iconsList = new ArrayList<List<String>>();
		new_iconsList.clear();
		// Captured before the loop because iconsList shrinks as its items are consumed.
		int count = iconsList.size();
		if (iconsList != null && iconsList.size() > 0) {
			for (int i = 0; i < count + 3; i++) {
				if (i == collectIndex) {
					List<String> info = new ArrayList<String>();
					info.add("00xx158");
					info.add(StringUtils.appsLastFix("00xx158", "c"));
					new_iconsList.add(info);
				} else if (i == sq_aboutQRCodeIndex) {
					List<String> info = new ArrayList<String>();
					info.add("00xx158");
					info.add(StringUtils.appsLastFix("00xx158", "c"));
					new_iconsList.add(info);
				} else if (i == sq_incdeXXTmIndex) {
					List<String> info = new ArrayList<String>();
					info.add("00xx158");
					info.add(StringUtils.appsLastFix("00xx158", "c"));
					new_iconsList.add(info);
				} else {
					List<String> info = new ArrayList<String>();
					// A fresh listIterator().next() always returns the current first element, and
					// remove(info) then takes that element out of iconsList.
					info = iconsList.listIterator().next();
					new_iconsList.add(iconsList.listIterator().next());
					iconsList.remove(info);
				}
			}
			// Writes the result back into the caller's list, so a cache field passed in is changed
			// in place and returned as the same object.
			iconsList.clear();
			iconsList.addAll(new_iconsList);
		}
		return iconsList;
	}

	/**
	 * 在三个指定位置插入购物车、收藏夹和二维码扫描tab，其余位置依次放入原有tab
	 */
	public void AdjustmentTabWeigth(int collectIndex, int sq_aboutQRCodeIndex, int sq_incdeXXTmIndex) {
		// Same slot scheme as AdjustmentTabIConWeigth, applied to allTabList in place. The cart
		// tab goes at collectIndex, the collect tab at sq_aboutQRCodeIndex and the scan tab at
		// sq_incdeXXTmIndex. The same distinct, in-range index rule applies, and caches built
		// earlier are not rebuilt.
		List<AppsFragmentInfo> new_fragmentList = new ArrayList<AppsFragmentInfo>();
		new_fragmentList.clear();
		int count = allTabList.size();
		if (allTabList != null && allTabList.size() > 0) {
			for (int i = 0; i < count + 3; i++) {
				if (i == collectIndex) {
					AppsFragmentInfo info = AddZXMarketModuleCart();
					new_fragmentList.add(info);
				} else if (i == sq_aboutQRCodeIndex) {
					AppsFragmentInfo info = AddCollectTab();
					new_fragmentList.add(info);
				} else if (i == sq_incdeXXTmIndex) {
					AppsFragmentInfo info = AddScan_QRCodeTab();
					new_fragmentList.add(info);
				} else {
					AppsFragmentInfo info = new AppsFragmentInfo();
					info = allTabList.listIterator().next();
					new_fragmentList.add(allTabList.listIterator().next());
					allTabList.remove(info);
				}
			}
			allTabList.clear();
			allTabList.addAll(new_fragmentList);

		}
	}

	// 商圈添加收藏夹
	public AppsFragmentInfo AddCollectTab() {
		// Synthetic tab with an empty customize id and layout1. Its class name uses the same
		// cn.tormerio.shell.tabs.<package>.<layout>.<Name><Layout>Fragment pattern as the tabs in
		// parseDataList, with StringUtils forming the package and class parts from the name and
		// layout.
		String homePageLayout = getHomePageLayout();
		AppsFragmentInfo info = new AppsFragmentInfo();
		info.setSysTabName("SQCollect_Info_Tab");
		info.setLayout("layout1");
		info.setCustomizeTabId("");
		info.setTitle("收藏夹");
		info.setHomePage(homePageLayout);
		info.setClassName("cn.tormerio.shell.tabs."
				+ StringUtils.filterHorizontalCharacterAndLowerCase(info.getSysTabName()) + "." + info.getLayout().toLowerCase() + "."
				+ StringUtils.filterHorizontalCharacter(info.getSysTabName()) + StringUtils.upperFirstLetterHomePageLayout(info.getLayout())
				+ "Fragment");
		return info;
	}

	// 商圈添加扫一扫
	public AppsFragmentInfo AddScan_QRCodeTab() {
		String homePageLayout = getHomePageLayout();
		AppsFragmentInfo info = new AppsFragmentInfo();
		info.setSysTabName("SQScan_QRCode");
		info.setLayout("layout1");
		info.setCustomizeTabId("");
		info.setTitle("二维码扫描");
		info.setHomePage(homePageLayout);
		info.setClassName("cn.tormerio.shell.tabs."
				+ StringUtils.filterHorizontalCharacterAndLowerCase(info.getSysTabName()) + "." + info.getLayout().toLowerCase() + "."
				+ StringUtils.filterHorizontalCharacter(info.getSysTabName()) + StringUtils.upperFirstLetterHomePageLayout(info.getLayout())
				+ "Fragment");
		return info;
	}

	// 添加商城购物车
	public AppsFragmentInfo AddZXMarketModuleCart() {
		// Builds the cart tab in the same way as AddCollectTab, only with a different name and
		// title.
		String homePageLayout = getHomePageLayout();
		AppsFragmentInfo info = new AppsFragmentInfo();
		info.setSysTabName("ZXMarketModuleCart");
		info.setLayout("layout1");
		info.setCustomizeTabId("");
		info.setTitle("购物车");
		info.setHomePage(homePageLayout);
		info.setClassName("cn.tormerio.shell.tabs."
				+ StringUtils.filterHorizontalCharacterAndLowerCase(info.getSysTabName()) + "." + info.getLayout().toLowerCase() + "."
				+ StringUtils.filterHorizontalCharacter(info.getSysTabName()) + StringUtils.upperFirstLetterHomePageLayout(info.getLayout())
				+ "Fragment");
		return info;
	}

	/**
	 * 在tab列表末尾加入购物车、二维码扫描和收藏夹
	 */
	public void addSomeExtraTabs() {
		// Appends cart, scan and collect tabs, in that order, to the end of allTabList. Nothing
		// checks for duplicates, so a second call appends three more, and hasMore sees the larger
		// size at once.
		String homePageLayout = getHomePageLayout();
		for (int i = 0; i < 3; i++) {
			AppsFragmentInfo info = new AppsFragmentInfo();
			String sysTabName = "";
			String title = "";
			if (i == 0) {
				sysTabName = "ZXMarketModuleCart"; // 购物车
				title = "购物车";
			} else if (i == 1) {
				sysTabName = "SQScan_QRCode"; // 二维码扫描
				title = "二维码扫描";
			} else {
				sysTabName = "SQCollect_Info_Tab"; // 收藏夹
				title = "收藏夹";
			}

			info.setSysTabName(sysTabName);
			info.setLayout("layout1");
			info.setCustomizeTabId("");
			info.setTitle(title);
			info.setHomePage(homePageLayout);
			info.setClassName("cn.tormerio.shell.tabs."
					+ StringUtils.filterHorizontalCharacterAndLowerCase(info.getSysTabName()) + "." + info.getLayout().toLowerCase() + "."
					+ StringUtils.filterHorizontalCharacter(info.getSysTabName()) + StringUtils.upperFirstLetterHomePageLayout(info.getLayout())
					+ "Fragment");
			allTabList.add(info);
		}
	}

	/**
	 * Private so that instances come only from getInstance, which sets applicationContext before
	 * this constructor parses.
	 */
	private AppsDataInfo() {
		super();
		startParse();
	}

	public static AppsDataInfo getInstance(Context context) {
		// Locks on an interned string literal, so threads calling getInstance run construction and
		// any re-parse one at a time.
		synchronized ("AppsDataInfo") {
			applicationContext = context;
			if (instance == null) {
				instance = new AppsDataInfo();
			}
			// If the constructor's parse failed, this runs it again at once and on every later
			// call until a parse succeeds.
			if (!instance.hasParsed) {
				instance.startParse();
			}
		}
		return instance;
	}

	protected void startParse() {
		// Reads through the class loader, so the path is a classpath resource inside the package
		// and not an AssetManager path.
		ClassLoader loader = applicationContext.getClassLoader();
		// A missing resource gives null. The read then throws into the catch, and parseJSON("")
		// throws in the finally block, so hasParsed stays false.
		InputStream inputStream = loader.getResourceAsStream("assets/projectinfo/doc/data.info");

		// The stream is read in 50 KB chunks, each decoded with the platform default charset and
		// appended to jsonString.
		byte[] b = new byte[50 * 1024];
		int read = -1;
		String jsonString = "";
		try {
			while ((read = inputStream.read(b)) != -1) {
				jsonString = jsonString + new String(b, 0, read);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Runs in finally, so whatever text was read before an error is still parsed; its
				// exceptions are only printed.
				parseJSON(jsonString);
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected void parseJSON(String jsonString) throws JSONException {
		// Each top-level key is optional; a missing key keeps the field's initial value, for
		// example moreLayout "layout1" and tabBarFont "#ffffff".
		JSONObject jsonObject = new JSONObject(jsonString);

		// Navigation Bar Background
		if (jsonObject.has("navBar")) {
			navBar = jsonObject.getString("navBar");
		}

		// TabBar Background
		if (jsonObject.has("tabBar")) {
			tabBar = jsonObject.getString("tabBar");
		}

		// current TabBar Background
		if (jsonObject.has("currentTabBar")) {
			currentTabBar = jsonObject.getString("currentTabBar");
		}

		// TabBar Font Color
		if (jsonObject.has("tabBarFont")) {
			tabBarFont = jsonObject.getString("tabBarFont");
		}

		// More Layout
		if (jsonObject.has("moreLayout")) {
			JSONObject moreLayoutJsonObject = jsonObject.getJSONObject("moreLayout");
			if (moreLayoutJsonObject.has("tabLayoutVO")) {
				JSONObject tabLayoutVOJsonObject = moreLayoutJsonObject.getJSONObject("tabLayoutVO");
				if (tabLayoutVOJsonObject.has("folder")) {
					moreLayout = tabLayoutVOJsonObject.getString("folder");
				}
			}
			if (moreLayoutJsonObject.has("tabTitle")) {
				moreTitle = moreLayoutJsonObject.getString("tabTitle");
			}
			if (moreLayoutJsonObject.has("iconURL")) {
				moreIcon = StringUtils.abstractLastFix(moreLayoutJsonObject.getString("iconURL"));
			}
		}

		// Language
		if (jsonObject.has("language")) {
			appLanguage = jsonObject.getString("language");
		}

		// Start Page
		if (jsonObject.has("OthersStartPic")) {
			othersStartPic = jsonObject.getString("OthersStartPic");

		}

		// Start Page for iPhone like
		if (jsonObject.has("Iphone5StartPic")) {
			iphone5StartPic = jsonObject.getString("Iphone5StartPic");

		}

		// Server
		if (jsonObject.has("tomcatUrl")) {
			server = jsonObject.getString("tomcatUrl");
		}

		// Without a dataList key, dataList stays null and parseDataList throws a
		// NullPointerException at datalist.length(). startParse prints it, and hasParsed is not
		// set.
		if (jsonObject.has("dataList")) {
			dataList = jsonObject.getJSONArray("dataList");
		}

		parseDataList(dataList);

		// Set last so that only a parse that reached this point counts as done.
		hasParsed = true;
	}

	public void parseDataList(JSONArray datalist) throws JSONException {
		// Index 0 is never read. Index 1 supplies homePageLayout, and by default the tabs begin at
		// index 2.
		int start = 2;
		// Loading Page
		if (datalist != null && datalist.length() > 1) {
			JSONObject layout = datalist.getJSONObject(1);
			// getString throws if the home entry has no "layout", which aborts the whole parse.
			homePageLayout = layout.getString("layout");
		}

		// All Fragment
		allTabList.clear();
		// Clearing first keeps a re-parse from duplicating entries in the three lists.
		backendSQTabList.clear();
		specialSQTabList.clear();
		String homePageLayout = getHomePageLayout();
		// layout14和layout15不去掉首页时，从首页那一项开始
		if (homePageLayout != null && (homePageLayout.equals("layout14") || homePageLayout.equals("layout15")) && !isIgnoreHomepage) {
			// Example: layout15 with isIgnoreHomepage false turns the home entry at index 1 into
			// the first tab, and its class goes under the home_page package.
			start = 1;
		}
		for (int i = start; i < datalist.length(); i++) {
			JSONObject f = datalist.getJSONObject(i);
			if (f != null) {
				AppsFragmentInfo info = new AppsFragmentInfo();

				// System Tab Name
				if (f.has("sysTabName")) {
					info.setSysTabName(f.getString("sysTabName"));
				}
				if (f.has("sysTabNameTag")) {
					info.setSysTabNameTag(f.getString("sysTabNameTag"));
				}

				// Layout
				if (f.has("layout")) {
					info.setLayout(f.getString("layout"));
				}

				// Customize ID
				if (f.has("customizeId")) {
					// A top-level customizeId takes precedence; data.customizeTabId is read only
					// when it is absent.
					info.setCustomizeTabId(f.getString("customizeId"));
				} else if (f.has("data")) {
					JSONObject dataJsonObject = f.getJSONObject("data");
					if (dataJsonObject.has("customizeTabId")) {
						info.setCustomizeTabId(dataJsonObject.getString("customizeTabId"));
					}
				}

				if (f.has("data")) {
					JSONObject dataJsonObject = f.getJSONObject("data");
					// Title
					if (dataJsonObject.has("tabTitle")) {
						info.setTitle(dataJsonObject.getString("tabTitle"));
					}
					// Color
					if (dataJsonObject.has("color")) {
						info.setColor(dataJsonObject.getString("color"));
					}
				}

				// Home page
				info.setHomePage(homePageLayout);

				// Fragment Class Name
				if (start == 1 && i == 1) {
					// Only the home entry, reached when start is 1, gets
					// cn.tormerio.shell.home_page.<layout>.<Name><Layout>Fragment, built from the
					// page layout and not from the entry's own layout.
					info.setClassName("cn.tormerio.shell.home_page."
							+ homePageLayout.toLowerCase()
							+ "."
							+ StringUtils.filterHorizontalCharacter(info.getSysTabName())
							+ StringUtils.upperFirstLetterHomePageLayout(homePageLayout)
							+ "Fragment");
				} else {
					// The entry's own layout value feeds both the package segment and the class
					// suffix.
					info.setClassName("cn.tormerio.shell.tabs."
							+ StringUtils.filterHorizontalCharacterAndLowerCase(info.getSysTabName()) + "." + info.getLayout().toLowerCase() + "."
							+ StringUtils.filterHorizontalCharacter(info.getSysTabName())
							+ StringUtils.upperFirstLetterHomePageLayout(info.getLayout())
							+ "Fragment");
				}

				if (f.has("sysTabNameTag")) {
					// Besides its return value, tabOnlyForBackend may add info to
					// specialSQTabList, so one tab can sit in both that list and allTabList.
					// f.getString("sysTabName") throws when the tag is present but the name is
					// not, which ends the parse.
					if (tabOnlyForBackend(f.getString("sysTabNameTag"), f.getString("sysTabName"), info)) {
						backendSQTabList.add(info);
					} else {
						allTabList.add(info);
					}

				} else {
					allTabList.add(info);
				}

			}
		}

		// Runs after every tab is collected, so a QR tab anywhere in the list can be removed.
		if (isRemoveSQAboutQRCode) {
			ReMoveSQAboutQRCodeTab();
		}
	}

	public boolean ISProductionServer() {
		// True only on an exact match with the host that SetProductionServer stores.
		if (!TextUtils.isEmpty(server) && server.equals("http://t2.shellhost.example")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * These setters overwrite server directly; getServer still applies DevConfig and the string
	 * resource on top of it.
	 */
	public void SetDevelopment_108Server() {
		server = "http://192.168.1.108";
	}

	public void SetDevelopment_118Server() {
		server = "http://192.168.1.118";
	}

	public void SetProductionServer() {
		server = "http://t2.shellhost.example";
	}

	public boolean tabOnlyForBackend(String sysTabNameTag, String sysTabName, AppsFragmentInfo info) {
		// Every tab whose tag or name matches one of the names below is added to specialSQTabList.
		// Only the two advertising Level1 tabs, SQApplyFor_About_Merchant and
		// SQPhone_About_Merchant return true, which keeps them out of allTabList. Example: tag
		// SQPhoto_H_Info_Tab_Level2 is added here, returns false, and so also lands in allTabList.
		boolean isOnlyForBackenTab = false;

		if (sysTabNameTag.equals("SQAdvertisingH_Photo_Info_Tab_Level1") || sysTabName.equals("SQAdvertisingH_Photo_Info_Tab_Level1")) {
			isOnlyForBackenTab = true;
			specialSQTabList.add(info);
		} else if (sysTabNameTag.equals("SQAdvertisingZ_Photo_Info_Tab_Level1") || sysTabName.equals("SQAdvertisingZ_Photo_Info_Tab_Level1")) {
			isOnlyForBackenTab = true;
			specialSQTabList.add(info);
		} else if (sysTabNameTag.equals("SQPhoto_H_Info_Tab_Level2") || sysTabName.equals("SQPhoto_H_Info_Tab_Level2")) {
			specialSQTabList.add(info);
		} else if (sysTabNameTag.equals("SQPhoto_Z_Info_Tab_Level2") || sysTabName.equals("SQPhoto_Z_Info_Tab_Level2")) {
			specialSQTabList.add(info);
		} else if (sysTabNameTag.equals("SQApplyFor_About_Merchant") || sysTabName.equals("SQApplyFor_About_Merchant")) {
			isOnlyForBackenTab = true;
			specialSQTabList.add(info);
		} else if (sysTabNameTag.equals("SQPhone_About_Merchant") || sysTabName.equals("SQPhone_About_Merchant")) {
			isOnlyForBackenTab = true;
			specialSQTabList.add(info);
		} else if (sysTabNameTag.equals("ZXMarketModuleProductList") || sysTabName.equals("ZXMarketModuleProductList")) {
			specialSQTabList.add(info);
		} else if (sysTabNameTag.equals("SQAbout_Merchant") || sysTabName.equals("SQAbout_Merchant")) {
			specialSQTabList.add(info);
		} else if (sysTabNameTag.equals("SQPhoto_Info_Post_Tab") || sysTabName.equals("SQPhoto_Info_Post_Tab")) {
			specialSQTabList.add(info);
		} else if (sysTabNameTag.equals("SQPhone_About_Merchant") || sysTabName.equals("SQPhone_About_Merchant")) {
			specialSQTabList.add(info);
		} else if (sysTabNameTag.equals("SQApplyFor_About_Merchant") || sysTabName.equals("SQApplyFor_About_Merchant")) {
			specialSQTabList.add(info);
		}

		return isOnlyForBackenTab;
	}

	public AppsFragmentInfo getZXMarketModuleProductList() {
		// Each getSQ... getter does a linear search of specialSQTabList and returns the first tab
		// whose tag or name matches. It never returns null: with no match it returns a new empty
		// AppsFragmentInfo.
		for (int i = 0; i < specialSQTabList.size(); i++) {
			AppsFragmentInfo info = specialSQTabList.get(i);
			if (info.getSysTabNameTag().equals("ZXMarketModuleProductList") || info.getSysTabName().equals("ZXMarketModuleProductList")) {
				return info;
			}
		}
		return new AppsFragmentInfo();
	}

	public AppsFragmentInfo getSQPhoto_H_Info_Tab_Level2() {
		for (int i = 0; i < specialSQTabList.size(); i++) {
			AppsFragmentInfo info = specialSQTabList.get(i);
			if (info.getSysTabNameTag().equals("SQPhoto_H_Info_Tab_Level2") || info.getSysTabName().equals("SQPhoto_H_Info_Tab_Level2")) {
				return info;
			}
		}
		return new AppsFragmentInfo();
	}

	public AppsFragmentInfo getSQPhoto_Z_Info_Tab_Level2() {
		for (int i = 0; i < specialSQTabList.size(); i++) {
			AppsFragmentInfo info = specialSQTabList.get(i);
			if (info.getSysTabNameTag().equals("SQPhoto_Z_Info_Tab_Level2") || info.getSysTabName().equals("SQPhoto_Z_Info_Tab_Level2")) {
				return info;
			}
		}
		return new AppsFragmentInfo();
	}

	public AppsFragmentInfo getSQAdvertisingH_Photo_Info_Tab_Level1() {
		for (int i = 0; i < specialSQTabList.size(); i++) {
			AppsFragmentInfo info = specialSQTabList.get(i);
			if (info.getSysTabNameTag().equals("SQAdvertisingH_Photo_Info_Tab_Level1")
					|| info.getSysTabName().equals("SQAdvertisingH_Photo_Info_Tab_Level1")) {
				return info;
			}
		}
		return new AppsFragmentInfo();
	}

	public AppsFragmentInfo getSQAdvertisingZ_Photo_Info_Tab_Level1() {
		for (int i = 0; i < specialSQTabList.size(); i++) {
			AppsFragmentInfo info = specialSQTabList.get(i);
			if (info.getSysTabNameTag().equals("SQAdvertisingZ_Photo_Info_Tab_Level1")
					|| info.getSysTabName().equals("SQAdvertisingZ_Photo_Info_Tab_Level1")) {
				return info;
			}
		}
		return new AppsFragmentInfo();
	}

	public AppsFragmentInfo getSQAbout_Merchant() {
		for (int i = 0; i < specialSQTabList.size(); i++) {
			AppsFragmentInfo info = specialSQTabList.get(i);
			if (info.getSysTabNameTag().equals("SQAbout_Merchant") || info.getSysTabName().equals("SQAbout_Merchant")) {
				return info;
			}
		}
		return new AppsFragmentInfo();
	}

	public AppsFragmentInfo getSQPhone_About_Merchant() {
		for (int i = 0; i < specialSQTabList.size(); i++) {
			AppsFragmentInfo info = specialSQTabList.get(i);
			if (info.getSysTabNameTag().equals("SQPhone_About_Merchant") || info.getSysTabName().equals("SQPhone_About_Merchant")) {
				return info;
			}
		}
		return new AppsFragmentInfo();
	}

	public AppsFragmentInfo getSQApplyFor_About_Merchant() {
		for (int i = 0; i < specialSQTabList.size(); i++) {
			AppsFragmentInfo info = specialSQTabList.get(i);
			if (info.getSysTabNameTag().equals("SQApplyFor_About_Merchant") || info.getSysTabName().equals("SQApplyFor_About_Merchant")) {
				return info;
			}
		}
		return new AppsFragmentInfo();
	}

	public AppsFragmentInfo getSQPhoto_Info_Post_Tab() {
		for (int i = 0; i < specialSQTabList.size(); i++) {
			AppsFragmentInfo info = specialSQTabList.get(i);
			if (info.getSysTabNameTag().equals("SQPhoto_Info_Post_Tab") || info.getSysTabName().equals("SQPhoto_Info_Post_Tab")) {
				return info;
			}
		}
		return new AppsFragmentInfo();
	}

	public List<AppsFragmentInfo> getAllTabList() {
		// Returns the live list, not a copy, so a caller's changes reach hasMore and every lookup.
		return allTabList;
	}

	public String getLanguage() {
		// Empty or "default" becomes "zh_cn", and the value is stored back into the field.
		if (StringUtils.stringIsEmpty(appLanguage) || StringUtils.isEqual("default", appLanguage)) {
			appLanguage = "zh_cn";
		}
		return appLanguage;
	}

	public String getMoreLayout() {
		// Empty or "default" becomes "layout1"; the result names the package and class suffix of
		// the More tab.
		if (StringUtils.stringIsEmpty(moreLayout) || StringUtils.isEqual("default", moreLayout)) {
			moreLayout = "layout1";
		}
		return moreLayout;
	}

	public String getHomePageLayout() {
		return homePageLayout;
	}

	public String getHomePageSkin() {
		String pageLayout = getHomePageLayout();
		// Strips "layout" and zero-pads to three digits: "layout7" gives "007" and "layout14"
		// gives "014". An empty or non-numeric remainder throws NumberFormatException.
		int pageNum = Integer.parseInt(pageLayout.replaceAll("layout", ""));
		return (pageNum < 10 ? "00" : "0") + pageNum;
	}

	public String getSkinPath() {
		// substring(6) drops the six letters of "layout", so "layout14" gives
		// assets/projectinfo/www/css/skin-014. The layout must be at least six characters with a
		// numeric tail.
		int pageLayoutCount = Integer.parseInt(getHomePageLayout().substring(6));
		return String.format("assets/projectinfo/www/css/skin-%03d", pageLayoutCount);
	}

	public String getNavigationBarBackground() {
		return (StringUtils.abstractLastFix(navBar));

	}

	public String getTabBarground() {
		return StringUtils.abstractLastFix(tabBar);
	}

	public String getTabAllIcionLayout() {
		return alltabiconlist;
	}

	public String getCurrentTabBar() {
		return StringUtils.abstractLastFix(currentTabBar);
	}

	public String getTabBarBackground() {
		return "tab-bar-bg.png";
	}

	public String getBackIcon() {
		return "back.png";
	}

	public String getTabBarFont() {
		String tabBarFontColor = StringUtils.abstractLastFix(tabBarFont);
		// Expands 3-digit shorthand: "#fff" becomes "#ffffff" and "#1a2" becomes "#11aa22"; other
		// values are returned as they are.
		if (!StringUtils.stringIsEmpty(tabBarFontColor) && tabBarFontColor.length() == 4) {
			String colorR = tabBarFontColor.substring(1, 2);
			String colorG = tabBarFontColor.substring(2, 3);
			String colorB = tabBarFontColor.substring(3, 4);
			tabBarFontColor = "#" + colorR + colorR + colorG + colorG + colorB + colorB;
		}
		return tabBarFontColor;
	}

	public AppsFragmentInfo getHomePage() {
		// Built from dataList[1] with a class under the home_page package. With a null dataList
		// the NullPointerException is caught and null is returned. An exception after construction
		// leaves a partly filled object cached.
		if (homePageFragmentInfo != null) {
			return homePageFragmentInfo;
		}

		try {
			JSONObject f = dataList.getJSONObject(1);
			if (f != null) {
				homePageFragmentInfo = new AppsFragmentInfo();

				// System Tab Name
				if (f.has("sysTabName")) {
					String sysTabName = f.getString("sysTabName");
					homePageFragmentInfo.setSysTabName(sysTabName);
				}

				// Layout
				if (f.has("layout")) {
					String layout = f.getString("layout");
					homePageFragmentInfo.setLayout(layout);
				}

				// Customize ID
				if (f.has("customizeId")) {
					String customizeId = f.getString("customizeId");
					homePageFragmentInfo.setCustomizeTabId(customizeId);
				} else if (f.has("data")) {
					JSONObject dataJsonObject = f.getJSONObject("data");
					if (dataJsonObject.has("customizeTabId")) {
						String customizeTabId = dataJsonObject.getString("customizeTabId");
						homePageFragmentInfo.setCustomizeTabId(customizeTabId);
					}
				}

				if (f.has("data")) {
					JSONObject dataJsonObject = f.getJSONObject("data");
					// Title
					if (dataJsonObject.has("tabTitle")) {
						String tabTitle = dataJsonObject.getString("tabTitle");
						homePageFragmentInfo.setTitle(tabTitle);
					}
					// Color
					if (dataJsonObject.has("color")) {
						String color = dataJsonObject.getString("color");
						homePageFragmentInfo.setColor(color);
					}
				}

				// Home page
				homePageFragmentInfo.setHomePage(homePageLayout);
				// Fragment Class Name
				homePageFragmentInfo.setClassName("cn.tormerio.shell.home_page." + homePageLayout.toLowerCase() + "."
						+ StringUtils.filterHorizontalCharacter(homePageFragmentInfo.getSysTabName())
						+ StringUtils.upperFirstLetterHomePageLayout(homePageLayout) + "Fragment");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return homePageFragmentInfo;
	}

	public List<AppsFragmentInfo> getHomePageTabList() {
		// Once non-empty, this cache is returned unchanged, even if allTabList changes later.
		if (homePageTabList.size() > 0) {
			return homePageTabList;
		}

		boolean hasMore = hasMore();
		int count = HomePageLayouts.getHomePageLayoutCount(getHomePageLayout());
		// Fills the layout's slot count from the front of allTabList, reserving one slot for More
		// when hasMore is true. Example: count 5, hasMore, 9 tabs gives tabs 0..3 plus More.
		for (int i = 0; i < count - (hasMore ? 1 : 0); i++) {
			if (i <= allTabList.size() - 1) {
				homePageTabList.add(allTabList.get(i));
			}
		}
		if (hasMore) {
			AppsFragmentInfo info = new AppsFragmentInfo();
			info.setSysTabName("More");
			info.setHomePage(getHomePageLayout());
			info.setTitle(moreTitle);
			info.setCustomizeTabId("");
			info.setLayout("");
			// Example: moreLayout "layout1" gives cn.tormerio.shell.more.layout1.More +
			// upperFirstLetterHomePageLayout("layout1") + Fragment.
			info.setClassName("cn.tormerio.shell.more." + getMoreLayout() + "." + info.getSysTabName() + StringUtils.upperFirstLetterHomePageLayout(getMoreLayout())
					+ "Fragment");
			homePageTabList.add(info);
		}

		return homePageTabList;
	}

	public List<AppsFragmentInfo> getAllTabWithMoreList() {
		// Returns every tab with a synthetic More tab inserted before index count-1. Example:
		// count 5 and 9 tabs gives tabs 0..3, More, then tabs 4..8, ten entries in all.
		if (homePageWithMoreTabList.size() > 0) {
			return homePageWithMoreTabList;
		}

		boolean hasMore = hasMore();
		int count = HomePageLayouts.getHomePageLayoutCount(getHomePageLayout());
		for (int i = 0; i < allTabList.size(); i++) {
			// Inside this branch hasMore is true, so the index compared is always count-1.
			if (hasMore && i == count - (hasMore ? 1 : 0)) {
				AppsFragmentInfo info = new AppsFragmentInfo();
				info.setSysTabName("More");
				info.setHomePage(homePageLayout);
				info.setTitle(moreTitle);
				info.setCustomizeTabId("");
				info.setLayout("");
				info.setClassName("cn.tormerio.shell.more." + getMoreLayout() + "." + info.getSysTabName() + StringUtils.upperFirstLetterHomePageLayout(getMoreLayout())
						+ "Fragment");
				homePageWithMoreTabList.add(info);
			}
			homePageWithMoreTabList.add(allTabList.get(i));
		}

		if (isAdjustmentCollect && hasMore) {
			// Changes the cached home icon list, not the tab list. Example: count 5 gives indexes
			// -2, 5 and 7. If the home icons have not been built yet the list is empty, and
			// nothing changes.
			homePageTabIconsList = AdjustmentTabIConWeigth(4 - count - 1, 11 - count - 1, 13 - count - 1, homePageTabIconsList);
		}

		return homePageWithMoreTabList;
	}

	public List<AppsFragmentInfo> getMoreTabList() {
		// Holds allTabList from index count-1 to the end. Without More it stays empty, so it is
		// rebuilt, and returned empty, on every call. Example: count 5 and 9 tabs gives tabs 4..8.
		if (moreTabList.size() > 0) {
			return moreTabList;
		}

		boolean hasMore = hasMore();
		int count = HomePageLayouts.getHomePageLayoutCount(getHomePageLayout());
		if (hasMore) {
			for (int i = count - 1; i < allTabList.size(); i++) {
				moreTabList.add(allTabList.get(i));
			}
		}
		return moreTabList;
	}

	/**
	 * 首页tab图标列表，有更多时最后一项为更多的图标
	 * 
	 * @return
	 */
	public List<List<String>> getHomePageTabIconsList() {
		// Mirrors getHomePageTabList: one icon pair for each non-More slot, then the More icon
		// pair when hasMore is true.
		if (homePageTabIconsList != null && homePageTabIconsList.size() > 0) {
			return homePageTabIconsList;
		}

		int count = HomePageLayouts.getHomePageLayoutCount(getHomePageLayout());
		boolean hasMore = hasMore();
		JSONArray dataListJson = null;
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject dataLayoutAndList = dataList.getJSONObject(1);
				if (dataLayoutAndList.has("data")) {
					JSONObject data = dataLayoutAndList.getJSONObject("data");
					if (data.has("customizeTabsList")) {
						dataListJson = FilterSQSomeExtraTabIcons(isRemoveSQAboutQRCode);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (dataListJson != null && dataListJson.length() > 0) {
			// Indexes the filtered customizeTabsList by slot. When it has fewer entries than
			// slots, getJSONObject throws, and the catch skips only that slot.
			for (int i = 0; i < count - (hasMore ? 1 : 0); i++) {
				try {
					JSONObject f = dataListJson.getJSONObject(i);
					String iconURL = StringUtils.abstractLastFix(f.getString("iconURL"));
					List<String> list = new ArrayList<String>();
					list.add(iconURL);
					list.add(StringUtils.appsLastFix(iconURL, "c"));
					homePageTabIconsList.add(list);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if (hasMore) {
			List<String> list = new ArrayList<String>();
			list.add(moreIcon);
			list.add(StringUtils.appsLastFix(moreIcon, "c"));
			homePageTabIconsList.add(list);
		}
		return homePageTabIconsList;
	}

	public List<List<String>> getAllTabIconsList() {
		// The local name refers to the allTabIconsList field, so the icons added below fill that
		// cache.
		List<List<String>> homePageTabIconsList = allTabIconsList;
		if (homePageTabIconsList.size() > 0) {
			return homePageTabIconsList;
		}

		getTabAllIcionLayout();
		// Sized from allTabList, with one fewer real icon when hasMore is true, so the More pair
		// makes count entries in all.
		int count = allTabList.size();
		boolean hasMore = hasMore();
		JSONArray dataListJson = null;
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject dataLayoutAndList = dataList.getJSONObject(1);
				if (dataLayoutAndList.has("data")) {
					JSONObject data = dataLayoutAndList.getJSONObject("data");
					if (data.has("customizeTabsList")) {
						dataListJson = FilterSQSomeExtraTabIcons(isRemoveSQAboutQRCode);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (dataListJson != null && dataListJson.length() > 0) {
			for (int i = 0; i < count - (hasMore ? 1 : 0); i++) {
				try {
					JSONObject f = dataListJson.getJSONObject(i);
					String iconURL = StringUtils.abstractLastFix(f.getString("iconURL"));
					List<String> list = new ArrayList<String>();
					list.add(iconURL);
					list.add(StringUtils.appsLastFix(iconURL, "c"));
					homePageTabIconsList.add(list);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if (hasMore) {
			List<String> list = new ArrayList<String>();
			list.add(moreIcon);
			list.add(StringUtils.appsLastFix(moreIcon, "c"));
			homePageTabIconsList.add(list);
		}
		return homePageTabIconsList;
	}

	public List<List<String>> getAllMoreIconsList() {
		// Takes icons from filtered index count-1 to the end whether or not hasMore is true, and
		// appends the More pair only when it is. Example: count 5 and 9 filtered entries gives
		// icons 4..8 plus More.
		if (MoreIconsList.size() > 0) {
			return MoreIconsList;
		}

		int count = HomePageLayouts.getHomePageLayoutCount(getHomePageLayout());
		boolean hasMore = hasMore();
		JSONArray dataListJson = null;
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject dataLayoutAndList = dataList.getJSONObject(1);
				if (dataLayoutAndList.has("data")) {
					JSONObject data = dataLayoutAndList.getJSONObject("data");
					if (data.has("customizeTabsList")) {
						dataListJson = FilterSQSomeExtraTabIcons(isRemoveSQAboutQRCode);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (dataListJson != null && dataListJson.length() > 0) {
			for (int i = count - 1; i < dataListJson.length(); i++) {
				try {
					JSONObject f = dataListJson.getJSONObject(i);
					String iconURL = StringUtils.abstractLastFix(f.getString("iconURL"));
					List<String> list = new ArrayList<String>();
					list.add(iconURL);
					list.add(StringUtils.appsLastFix(iconURL, "c"));
					MoreIconsList.add(list);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if (hasMore) {
			List<String> list = new ArrayList<String>();
			list.add(moreIcon);
			list.add(StringUtils.appsLastFix(moreIcon, "c"));
			MoreIconsList.add(list);
		}
		return MoreIconsList;
	}

	public List<List<String>> getAllTabIconsListNoMore() {
		// The local name refers to the allTabIconsNoMoreList field and fills that cache, with one
		// icon pair per allTabList entry and no More pair.
		List<List<String>> homePageTabIconsList = allTabIconsNoMoreList;
		if (homePageTabIconsList.size() > 0) {
			return homePageTabIconsList;
		}
		int count = allTabList.size();
		JSONArray dataListJson = null;
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject dataLayoutAndList = dataList.getJSONObject(1);
				if (dataLayoutAndList.has("data")) {
					JSONObject data = dataLayoutAndList.getJSONObject("data");
					if (data.has("customizeTabsList")) {
						dataListJson = FilterSQSomeExtraTabIcons(isRemoveSQAboutQRCode);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (dataListJson != null && dataListJson.length() > 0) {
			for (int i = 0; i < count; i++) {
				try {
					JSONObject f = dataListJson.getJSONObject(i);
					String iconURL = StringUtils.abstractLastFix(f.getString("iconURL"));
					List<String> list = new ArrayList<String>();
					list.add(iconURL);
					list.add(StringUtils.appsLastFix(iconURL, "c"));
					homePageTabIconsList.add(list);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		// 调整图标位置
		if (isAdjustmentCollect) {
			// Example with 12 icons: 15 slots, placeholders at 4, 11 and 13, and originals in 0-3,
			// 5-10, 12 and 14.
			int AddCollectTabIndex = 4;
			int AddCollectTabIndex1 = 11;
			int AddCollectTabIndex2 = 13;

			homePageTabIconsList = AdjustmentTabIConWeigth(AddCollectTabIndex, AddCollectTabIndex1, AddCollectTabIndex2, homePageTabIconsList);
		}

		return homePageTabIconsList;
	}

	public String getSysTabNameByTabID(String customizeTabId) {
		// Returns the name of the first tab whose customize id equals the argument, or "" if none
		// does. equals is called on each tab's id, so those ids must be non-null.
		String sysTabName = "";
		for (int i = 0; i < allTabList.size(); i++) {
			AppsFragmentInfo tabInfo = allTabList.get(i);
			if (tabInfo.getCustomizeTabId().equals(customizeTabId)) {
				sysTabName = tabInfo.getSysTabName();
				break;
			}
		}
		return sysTabName;
	}

	public int getTabIndexByTabID(String customizeTabId) {
		// The result is a position in allTabList, or -1 when no id matches.
		int index = -1;
		for (int i = 0; i < allTabList.size(); i++) {
			AppsFragmentInfo info = allTabList.get(i);
			if (info.getCustomizeTabId().equals(customizeTabId)) {
				index = i;
				break;
			}
		}
		return index;
	}

	public int getHomePageStyle() {
		// 1 for layout14 or layout15, otherwise 0.
		String layout = getHomePageLayout();
		return layout != null && (layout.equals("layout14") || layout.equals("layout15")) ? 1 : 0;
	}

	public String getServer() {
		String strServerIp;
		// The configured server is used unchanged only when it is non-empty and
		// DevConfig.useDataServer is "true".
		if (!TextUtils.isEmpty(server) && DevConfig.useDataServer.equals("true")) {
			strServerIp = server;
		} else {
			strServerIp = server;
			String serverIp = StringUtils.getString(applicationContext, R.string.app_server_host);
			// The app_server_host string overrides server unless it is null or still the literal
			// XAPPS123X_SERVERIP.
			if (serverIp != null && !serverIp.equals("XAPPS123X_SERVERIP")) {
				strServerIp = serverIp;
			}

			if (!strServerIp.contains("http://")) {
				StringBuffer strBuf = new StringBuffer();
				strBuf.append("http://").append(strServerIp);
				strServerIp = strBuf.toString();
			}

		}

		return strServerIp;
	}

	/**
	 * homepage background
	 */
	public Bitmap getHomepageBackground() {
		// Goes through getInstance again, which resets applicationContext to the same value and
		// returns this instance. A missing configured background falls back to the skin's bg.png,
		// and the result and name are logged.
		String fileName = AppsDataInfo.getInstance(applicationContext).getHomePageBackground();
		Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(applicationContext, "assets/projectinfo/www/homepage/bg/" + fileName);
		if (bitmap == null) {
			fileName = AppsDataInfo.getInstance(applicationContext).getSkinPath() + "/images/bg.png";
			bitmap = AssetBitmapLoader.getInstance().getBitmap(applicationContext, fileName);
		}
		AppLog.e("===homepagebackground===", bitmap + " | " + fileName);
		return bitmap;
	}

	/**
	 * homepage layout icon
	 */
	public Bitmap getHomepageLayoutLogo() {
		AppsDataInfo.getInstance(applicationContext).getHomePageLayout();
		String fileName = "assets/projectinfo/www/images/logo/" + getHomePageLogo();
		Bitmap bitmap = null;
		// An empty logo name returns null with no fallback; otherwise a missing logo asset falls
		// back to the skin's logo.png.
		if (StringUtils.stringIsEmpty(getHomePageLogo())) {
			bitmap = null;
		} else {
			bitmap = AssetBitmapLoader.getInstance().getBitmap(applicationContext, fileName);
			if (bitmap == null) {
				fileName = AppsDataInfo.getInstance(applicationContext).getSkinPath() + "/images/logo.png";
				bitmap = AssetBitmapLoader.getInstance().getBitmap(applicationContext, fileName);
			}
		}

		return bitmap;
	}

	/**
	 * current TabBar
	 */
	public Bitmap getHomepageCurrentTabBarBitmap() {
		// Tries homepage/currentTabBar/<name> and falls back to the skin's tab-bar-over.png when
		// that does not load.
		String fileName = "assets/projectinfo/www/homepage/currentTabBar/" + getCurrentTabBar();
		Bitmap bitmap = null;
		if (!fileName.equals("default")) {
			bitmap = AssetBitmapLoader.getInstance().getBitmap(applicationContext, fileName);
		}
		if (bitmap == null) {
			fileName = AppsDataInfo.getInstance(applicationContext).getSkinPath() + "/images/tab-bar-over.png";
			bitmap = AssetBitmapLoader.getInstance().getBitmap(applicationContext, fileName);
		}

		return bitmap;
	}

	/**
	 * HOMEPAGE MENU BACKGROUND
	 */
	public Bitmap getHomepageMenuBackground() {
		// Falls back to the skin's menubg.png when the configured menu background does not load.
		String fileName = AppsDataInfo.getInstance(applicationContext).getHomePageMenuBackground();
		Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(applicationContext, "assets/projectinfo/www/homepage/menuBackground/" + fileName);

		if (bitmap == null) {
			fileName = AppsDataInfo.getInstance(applicationContext).getSkinPath() + "/images/menubg.png";
			bitmap = AssetBitmapLoader.getInstance().getBitmap(applicationContext, fileName);
		}
		return bitmap;
	}

	/**
	 * HOMEPAGE APPICON
	 */
	public String getAppIcon() {
		// The string getters below all read a key of dataList[1].data and return "" when dataList
		// is short or a key is missing. JSON errors are printed and treated as missing.
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject dataLayoutAndList = dataList.getJSONObject(1);
				if (dataLayoutAndList.has("data")) {
					JSONObject data = dataLayoutAndList.getJSONObject("data");
					if (data.has("appIcon")) {
						return StringUtils.abstractLastFix(data.getString("appIcon"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * HOMEPAGE BACKGROUND
	 */
	public String getHomePageBackground() {
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject dataLayoutAndList = dataList.getJSONObject(1);
				if (dataLayoutAndList.has("data")) {
					JSONObject data = dataLayoutAndList.getJSONObject("data");
					if (data.has("background")) {
						return StringUtils.abstractLastFix(data.getString("background"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * HOMEPAGE MENU BACKGROUND
	 */
	public String getHomePageMenuBackground() {
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject dataLayoutAndList = dataList.getJSONObject(1);
				if (dataLayoutAndList.has("data")) {
					JSONObject data = dataLayoutAndList.getJSONObject("data");
					if (data.has("menuBackground")) {
						return StringUtils.abstractLastFix(data.getString("menuBackground"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * HOMEPAGE TEXT COLOR
	 */
	public String getHomePageTextColor() {
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject dataLayoutAndList = dataList.getJSONObject(1);
				if (dataLayoutAndList.has("data")) {
					JSONObject data = dataLayoutAndList.getJSONObject("data");
					if (data.has("color")) {
						String color = data.getString("color");
						if (!StringUtils.stringIsEmpty(color)) {
							// Expands shorthand the same way as getTabBarFont: "#abc" becomes
							// "#aabbcc". A longer value is returned unchanged and an empty one
							// falls through to "".
							if (color.length() == 4) {
								String R = color.substring(1, 2);
								String G = color.substring(2, 3);
								String B = color.substring(3, 4);
								return "#" + R + R + G + G + B + B;
							} else {
								return data.getString("color");
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * HOMEPAGE TEXT HIDDEN
	 */
	public boolean isHomePageTextHidden() {
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject dataLayoutAndList = dataList.getJSONObject(1);
				if (dataLayoutAndList.has("data")) {
					JSONObject data = dataLayoutAndList.getJSONObject("data");
					if (data.has("hideFont")) {
						return data.getBoolean("hideFont");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * LOADINGPAGE CUSTOMIZE TAB ID
	 */
	public String getLoadingPageCustomizeTabID() {
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject dataLayoutAndList = dataList.getJSONObject(1);
				if (dataLayoutAndList.has("data")) {
					JSONObject data = dataLayoutAndList.getJSONObject("data");
					if (data.has("customizeTabId")) {
						return data.getString("customizeTabId");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * HOMEPAGE CUSTOMIZE TAB ID
	 */
	public String getHomePageCustomizeTabId() {
		// Reads the same key as getLoadingPageCustomizeTabID, so the two return the same value.
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject dataLayoutAndList = dataList.getJSONObject(1);
				if (dataLayoutAndList.has("data")) {
					JSONObject data = dataLayoutAndList.getJSONObject("data");
					if (data.has("customizeTabId")) {
						return data.getString("customizeTabId");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	public String getHomePageSplash() {
		// Joins the start-picture directory with the processed name from OthersStartPic;
		// getHomePageSplashOfIphone5 uses Iphone5StartPic instead.
		return "assets/projectinfo/www/images/startPic/" + StringUtils.abstractLastFix(othersStartPic);
	}

	public String getHomePageSplashOfIphone5() {
		return "assets/projectinfo/www/images/startPic/" + StringUtils.abstractLastFix(iphone5StartPic);
	}

	/*
	 * @return 首页Logo图标
	 */
	public String getHomePageLogo() {
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject dataLayoutAndList = dataList.getJSONObject(1);
				if (dataLayoutAndList.has("data")) {
					JSONObject data = dataLayoutAndList.getJSONObject("data");
					if (data.has("logo")) {
						return StringUtils.abstractLastFix(data.getString("logo"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return "";
	}

	/**
	 * Home page or more?
	 * 
	 * @return
	 */
	public boolean hasMore() {
		// Depends on the current allTabList size, so adding or removing tabs can change the answer
		// for later calls.
		return HomePageLayouts.hasMore(getHomePageLayout(), allTabList.size());
	}

	/**
	 * load page?
	 * 
	 * @return
	 */
	public boolean hasLoadingPage() {
		if (dataList != null && dataList.length() > 1) {
			try {
				JSONObject dataLayoutAndList = dataList.getJSONObject(1);
				if (dataLayoutAndList.has("data")) {
					JSONObject data = dataLayoutAndList.getJSONObject("data");
					if (data.has("animationLength")) {
						// A positive animationLength means a loading page. A non-numeric value
						// makes getInt throw, which is caught, and the result is false.
						int animationLength = data.getInt("animationLength");
						return (animationLength > 0) ? true : false;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public void setIgnoreHomepage(boolean ignoreHomepage) {
		// Read by parseDataList and FilterSQSomeExtraTabIcons, so it must be set before they run
		// to affect their results.
		this.isIgnoreHomepage = ignoreHomepage;
	}

	public boolean isIgnoreHomepage() {
		return isIgnoreHomepage;
	}

	public void initTabBar(LinearLayout tabBar, Context context) {
		// null or "default" goes straight to the skin background; any other name is loaded from
		// homepage/tabBar/ and falls back to the skin when it does not load.
		String tabBarPhotoName = getTabBarground();
		if (tabBarPhotoName == null || tabBarPhotoName.equals("default")) {
			initTabBarisNull(tabBar, context);
		} else {
			String fileName = "assets/projectinfo/www/homepage/tabBar/" + tabBarPhotoName;
			Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(context, fileName);
			if (bitmap != null) {
				tabBar.setBackgroundDrawable(new BitmapDrawable(bitmap));
			} else {
				initTabBarisNull(tabBar, context);
			}
		}
	}

	public void initTabBarisNull(LinearLayout tabBar, Context context) {
		// Loads the skin's tab-bar-bg.png; if that fails too, the bar's background is left as it
		// was.
		String fileName = AppsDataInfo.getInstance(context).getSkinPath() + "/images/tab-bar-bg.png";
		Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(context, fileName);
		if (bitmap != null) {
			tabBar.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
	}
}
