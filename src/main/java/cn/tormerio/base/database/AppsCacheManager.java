/*
 * Stores JSON text from server responses as CacheArticle rows in a local ORMLite database and
 * rebuilds view objects from it. Rows are keyed by url and tabId, and some are narrowed further by
 * key1 and key2. Of the save methods, all but save first delete rows with the same keys and then
 * insert a new row; the clear methods delete rows through raw SQL. Nearly every reader builds a
 * column-to-value map, queries matching rows, takes the JSON of the first match, parses it with a
 * MainTools helper and a type-specific factory, and logs the result. All methods share one
 * instance from defaultManager and one static AppDatabaseHelper, created lazily from the first
 * Context passed in. SQLException and the parse exceptions each method catches are printed and
 * swallowed, so a failure mostly shows up as null or an empty list.
 */
package cn.tormerio.base.database;

import android.content.Context;

import cn.tormerio.base.database.entity.AppsArticle;
import cn.tormerio.base.database.entity.CacheArticle;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.base.vo.LBSVO;
import cn.tormerio.base.vo.Pagination;
import cn.tormerio.base.vo.PhotoInfoTabCategory;
import cn.tormerio.base.vo.PhotoInfoTabVO;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.SimpleCouponVO;
import cn.tormerio.base.vo.SqPhotoLayout;
import cn.tormerio.base.vo.nh.AnimationInfo;
import cn.tormerio.base.vo.nh.AppsCommentInfors;
import cn.tormerio.base.vo.nh.AppsDocCityENtity;
import cn.tormerio.base.vo.nh.AppsDocDistrictsENtity;
import cn.tormerio.base.vo.nh.AppsDocProENtity;
import cn.tormerio.base.vo.nh.AppsPhotoInfors;
import cn.tormerio.base.vo.nh.BranchesInfors;
import cn.tormerio.base.vo.nh.CirclePages;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.base.vo.nh.CompanyInfors;
import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.base.vo.nh.MemberVo;
import cn.tormerio.base.vo.nh.PageInfors;
import cn.tormerio.base.vo.nh.PhotoDetailShowInfor;
import cn.tormerio.base.vo.nh.Photo_Gallery_FirstPictureVO;
import cn.tormerio.base.vo.nh.PhotoinfoLayout1;
import cn.tormerio.base.vo.nh.SQBrancherVo;
import cn.tormerio.base.vo.nh.SpecialPhotoGalleryDetailVO;
import cn.tormerio.base.vo.nh.SpecialPhotoInfoTabVO;
import cn.tormerio.base.vo.nh.VideoInfors;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final with a private constructor, so callers can only reach the cache through the instance that
 * defaultManager hands out.
 */
public final class AppsCacheManager {
	/**
	 * Set once by the first defaultManager call and returned unchanged to every later caller.
	 */
	private static AppsCacheManager instance;
	/**
	 * Static and shared by every method: whichever method runs first while this is null builds the
	 * helper from its Context, and the Context arguments of later calls are not used for it.
	 */
	private static AppDatabaseHelper cacheHelper = null;

	/**
	 * Private so that no code outside the class can create a second instance.
	 */
	private AppsCacheManager() {

	}

	/**
	 * Returns the shared instance, creating it on the first call.
	 */
	public static AppsCacheManager defaultManager() {
		// Java interns string literals, so every call locks the same String object, and the null
		// check and creation below run under one monitor.
		String prefix = "AppsCacheManager";

		synchronized (prefix) {

			if (instance == null) {
				instance = new AppsCacheManager();
			}

		}

		return instance;
	}

	/**
	 * 从缓存中读取map
	 * 
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public Map<String, Object> fromMapCache(Context context, String url, String tabId) {
		// Stays null when no row matches, the stored JSON is empty, or the query throws
		// SQLException.
		Map<String, Object> pageMap = null;

		// Every public method repeats this lazy creation because any of them may be the first call
		// that touches the database.
		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			// queryForFieldValues returns rows whose columns equal every entry in this map, so
			// only url and tabId constrain this search, and rows saved with any key1 or key2 also
			// match.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			// The query asks for no order, so when several rows match, for example after repeated
			// plain save calls, the database decides which row is index 0.
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					pageMap = AppsArticle.toPageList(json);

					AppsArticle.toAppsArticle(json);

				} else {
					pageMap = null;
				}

			} else {
				pageMap = null;
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		// Runs on every path that returns, including a miss or a caught SQLException, so a null
		// result is logged as well.
		AppLog.e("AppsCacheManager.fromMapCache()", pageMap + " |");

		return pageMap;
	}

	/**
	 * 读取列表缓存
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public List<Map<String, Object>> fromListCache(Context context, String url, String tabId) {
		// Starts empty rather than null, so this method returns a list even when nothing matches
		// or the query fails.
		List<Map<String, Object>> pageList = new ArrayList<Map<String, Object>>();

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null) {

				// Unlike the other readers, this loop walks every matching row and adds one page
				// map for each row with non-empty JSON. Example: three matching rows, the second
				// holding an empty string, give a two-element list.
				for (int i = 0; i < datas.size(); i++) {

					String json = datas.get(i).getJson();

					if (!StringUtils.stringIsEmpty(json)) {

						pageList.add(AppsArticle.toPageList(json));

					}

				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromListCache()", pageList + " |");

		return pageList;

	}

	/**
	 * 保存缓存
	 * 
	 * @param context
	 * @param url
	 * @param tabId
	 * @param json
	 * @param currentPage
	 */
	public void save(Context context, String url, String tabId, String json, int currentPage) {

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		// Nothing is deleted first, so two calls with the same url and tabId leave two rows, and
		// the readers that take index 0 then get whichever row the database lists first. key1 and
		// key2 are not set here.
		CacheArticle newData = new CacheArticle();
		newData.setJson(json);
		newData.setCurrentPage(currentPage);
		newData.setTabId(tabId);
		newData.setUrl(url);

		try {
			// A failed insert is only printed; the caller gets no signal that nothing was stored.
			cacheHelper.getCacheDao().create(newData);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 先清除后保存 cache
	 * 
	 * @param context
	 * @param url
	 * @param tabId
	 * @param json
	 * @param currentPage
	 */
	public void saveAndClear(Context context, String url, String tabId, String json, int currentPage) {

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		// Deleting before inserting leaves only the new row for this url and tabId. The delete
		// ignores key1 and key2, so rows stored by the key-based savers for the same pair are
		// removed as well. Example: rows (u, t, key1=a) and (u, t, key1=b) become one row (u, t)
		// with no keys set.
		clearAll(context,url, tabId);

		CacheArticle newData = new CacheArticle();
		newData.setJson(json);
		newData.setCurrentPage(currentPage);
		newData.setTabId(tabId);
		newData.setUrl(url);

		try {
			// The delete and this insert are separate statements with no transaction around them,
			// so if the insert fails the pair is left with no cached row.
			cacheHelper.getCacheDao().create(newData);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	
	

	/**
	 * Replaces the row for one exact url, tabId, key1 and key2 combination; rows with the same url
	 * and tabId but a different key1 or key2 are kept.
	 */
	public void saveAndClearByMoreCondition(Context context, String url, String tabId, String json, int currentPage,String key1,String key2) {

		if (cacheHelper == null){
			cacheHelper = new AppDatabaseHelper(context);
		}

		// When key1 or key2 is null this delete removes nothing, because SQL = is never true
		// against NULL, yet the insert below still runs and adds another row.
		clearAllbyMoreCondition(context,url,tabId,key1,key2);

		CacheArticle newData = new CacheArticle();
		newData.setJson(json);
		newData.setCurrentPage(currentPage);
		newData.setTabId(tabId);
		newData.setUrl(url);
		// This method is the only saver that sets key2, so ReadCirclePagesCacheByMemberId, which
		// matches key2, can only find rows written here.
		newData.setKey1(key1);
		newData.setKey2(key2);

		try {
			cacheHelper.getCacheDao().create(newData);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same replace pattern keyed by url, tabId and key1; key2 is neither matched by the delete nor
	 * set on the new row.
	 */
	public void saveAndClearBycategoryId(Context context, String url, String tabId, String json, int currentPage,String key1) {

		if (cacheHelper == null) {
			cacheHelper = new AppDatabaseHelper(context);
		}

		// Rows with the same url and tabId but another key1 survive, which lets one url and tab
		// hold a separate row for each key1 value.
		clearAllbycategoryId(context,url,tabId,key1);

		CacheArticle newData = new CacheArticle();
		newData.setJson(json);
		newData.setCurrentPage(currentPage);
		newData.setTabId(tabId);
		newData.setUrl(url);
		newData.setKey1(key1);

		try {
			cacheHelper.getCacheDao().create(newData);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Runs the same steps as saveAndClearBycategoryId: delete rows matching url, tabId and key1,
	 * then insert a row with key1 set.
	 */
	public void saveHasCateGoryID(Context context, String url, String tabId, String json, int currentPage,String key1) {

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		clearAllbycategoryId(context,url,tabId,key1);

		CacheArticle newData = new CacheArticle();
		newData.setJson(json);
		newData.setCurrentPage(currentPage);
		newData.setTabId(tabId);
		newData.setUrl(url);
		newData.setKey1(key1);

		try {
			cacheHelper.getCacheDao().create(newData);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 根据tabId来删除缓存
	 * 
	 * @param context
	 * @param tabId
	 */
	public void clearAll(Context context, String tabId) {

		if (cacheHelper == null){
			cacheHelper = new AppDatabaseHelper(context);
		}

		try {
			// Deletes every row with this tabId whatever its url or keys. Example: rows (u, t),
			// (v, t) and (u, s) leave only (u, s).
			StringBuilder sb = new StringBuilder();
			sb.append("DELETE FROM 'tb_CacheArticle' WHERE tabId = ?");
			// The tabId is bound to the ? placeholder rather than pasted into the SQL text.
			cacheHelper.getCacheDao().executeRaw(sb.toString(), tabId);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 根据tabId和url来删除缓存
	 * 
	 * @param context
	 * @param tabId
	 */
	public void clearAll(Context context, String url, String tabId) {

		if (cacheHelper == null){
			cacheHelper = new AppDatabaseHelper(context);
		}

		try {
			StringBuilder sb = new StringBuilder();
			// Arguments bind in placeholder order, tabId first and then url, matching the WHERE
			// clause; swapping them would compare each value against the wrong column. Example:
			// rows (u, t, key1=a), (u, t, key1=b) and (v, t) lose the first two when called with
			// url u and tabId t.
			sb.append("DELETE FROM 'tb_CacheArticle' WHERE tabId = ? AND url = ?");
			cacheHelper.getCacheDao().executeRaw(sb.toString(), tabId, url);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	
	
	
	/**
	 * Removes only rows whose four columns all equal the arguments; saveAndClearByMoreCondition
	 * calls it before inserting.
	 */
	public void clearAllbyMoreCondition(Context context, String url, String tabId,String key1,String key2) {

		if (cacheHelper == null){
			cacheHelper = new AppDatabaseHelper(context);
		}

		try {
			StringBuilder sb = new StringBuilder();
			sb.append("DELETE FROM 'tb_CacheArticle' WHERE tabId = ? AND url = ? AND key1 = ? AND key2 = ?");
			// The four values bind in the same order as the placeholders: tabId, url, key1, key2.
			cacheHelper.getCacheDao().executeRaw(sb.toString(), tabId, url, key1, key2);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The categoryId argument is compared with the key1 column, the same column the key-based
	 * readers filter on.
	 */
	public void clearAllbycategoryId(Context context, String url, String tabId, String categoryId) {

		if (cacheHelper == null) {
			cacheHelper = new AppDatabaseHelper(context);
		}

		try {
			StringBuilder sb = new StringBuilder();
			sb.append("DELETE FROM 'tb_CacheArticle' WHERE tabId = ? AND url = ? AND key1 = ?");
			cacheHelper.getCacheDao().executeRaw(sb.toString(), tabId, url, categoryId);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 清除所有数据
	 * @param context
	 */
	public void clear(Context context) {

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {
			StringBuilder sb = new StringBuilder();
			// No WHERE clause, so every cached row for every url and tab is removed.
			sb.append("DELETE FROM tb_CacheArticle");
			cacheHelper.getCacheDao().executeRaw(sb.toString());
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 取出缓存
	 * 
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public AppsArticle fromDetailCache(Context context, String url, String tabId) {
		// Stays null unless the first matching row holds non-empty JSON that
		// AppsArticle.toAppsArticle turns into an object.
		AppsArticle article = null;

		if (cacheHelper == null){
			cacheHelper = new AppDatabaseHelper(context);
		}

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			// Only url and tabId are matched, so a row saved with any key1 or key2 for that pair
			// can also be returned here.
			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					article = AppsArticle.toAppsArticle(json);

				} else {
					article = null;
				}

			} else {
				article = null;
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", article + " |");

		return article;
	}

	/**
	 * 读取门店列表的缓存
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public SQPageInfo ReadSQBranchesInforsfromDetailCache(Context context, String url, String tabId) {
		// Null on a miss, on empty JSON, when the JSON helper yields no object, or when the
		// factory throws.
		SQPageInfo detail = null;

		if (cacheHelper == null){
			cacheHelper = new AppDatabaseHelper(context);
		}

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {
					JSONObject object = MainTools.subStringToJSONObject(json);
					// The null check keeps the factory from running when
					// MainTools.subStringToJSONObject produces no object for the stored text.
					if (object != null) {
						try {
							// Any Exception from SQPageInfo.createFromSQBranchesInforsJSON is
							// caught, so a malformed cached entry reads as a miss rather than
							// ending the call.
							detail = SQPageInfo.createFromSQBranchesInforsJSON(object);
						} catch (Exception e) {
							e.printStackTrace();
							detail = null;
						}
					} else {
						detail = null;
					}

				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
	}

	/**
	 * 读取门店详情的缓存
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public SQPageInfo ReadGQSQBrancherVofromDetailCache(Context context, String url, String tabId) {
		// Uses the same query and the same SQPageInfo.createPhotoInfoTabFromJSON factory as
		// ReadSQPageInfofromDetailCache, so both parse the same row in the same way.
		SQPageInfo info = null;

		if (cacheHelper == null){
			cacheHelper = new AppDatabaseHelper(context);
		}

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						// Only a JSONException from the factory is caught here, and it leaves the
						// result null.
						info = SQPageInfo.createPhotoInfoTabFromJSON(obj);
					} catch (JSONException e) {
						e.printStackTrace();
						info = null;
					}

				}

			} else {
				info = null;
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", info + " |");

		return info;
	}

	/**
	 * 读取门店详情的缓存
	 * 
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public SQBrancherVo ReadSQBrancherVofromDetailCache(Context context, String url, String tabId) {
		// Null unless the first row for url and tabId parses into an SQBrancherVo; any exception
		// from the factory also gives null.
		SQBrancherVo detail = null;
		if (cacheHelper == null) {
			cacheHelper = new AppDatabaseHelper(context);
		}

		try {
			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {
				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {
					JSONObject object = MainTools.subStringToJSONObject(json);
					if (object != null) {
						try {
							// The JSON object must come from subStringToJSONObject first; the
							// factory is given the object, never the raw text.
							detail = SQBrancherVo.createFromJSON(object);
						} catch (Exception e) {
							e.printStackTrace();
							detail = null;
						}
					} else {
						detail = null;
					}
				}

			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
	}


	/**
	 * 根据ID读取门店详情的缓存
	 * @param context
	 * @param url
	 * @param tabId
	 * @param id
	 * @return
	 */
	public SQBrancherVo ReadSQBrancherVofromDetailCacheById(Context context, String url, String tabId, String id) {
		// Same parsing as ReadSQBrancherVofromDetailCache, but the row must also carry this id in
		// key1.
		SQBrancherVo detail = null;

		if (cacheHelper == null) {
			cacheHelper = new AppDatabaseHelper(context);
		}

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			// Only rows written by a saver that sets key1, such as saveAndClearBycategoryId,
			// saveHasCateGoryID or saveAndClearByMoreCondition, can match; rows from save or
			// saveAndClear leave key1 unset.
			map.put("key1",id);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject object = MainTools.subStringToJSONObject(json);
					if (object != null) {
						try {
							detail = SQBrancherVo.createFromJSON(object);
						} catch (Exception e) {
							e.printStackTrace();
							detail = null;
						}
					} else {
						detail = null;
					}

				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
	}
	
	/**
	 * 读取区域列表数据缓存
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public ArrayList<AppsDocProENtity> ReadAppsDocProENtityfromDetailCache(Context context, String url, String tabId) {
		// Never null: the list starts empty and receives entries only when the stored JSON is a
		// non-empty array whose conversion gives a non-empty list.
		ArrayList<AppsDocProENtity> detail = new ArrayList<AppsDocProENtity>();

		if (cacheHelper == null){
			cacheHelper = new AppDatabaseHelper(context);
		}

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {
					// A null result from MainTools.subStringToJSONArray is skipped, leaving the
					// empty list.
					JSONArray array = MainTools.subStringToJSONArray(json);
					if (array != null) {
						try {
							if (array.length() > 0) {
								// The whole array is converted in one call; a JSONException from
								// it is printed and the list stays empty.
								ArrayList<AppsDocProENtity> docentity = AppsDocProENtity.createFromJSON(array);
								if (docentity != null && docentity.size() > 0) {
									detail.addAll(docentity);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
	}
	
	
	/**
	 * 根据省份地区ID获城市列表缓存
	 * @param context
	 * @param url
	 * @param tabId
	 * @param provinceId
	 * @return
	 */
	public ArrayList<AppsDocCityENtity> ReadAppsDocCityENtityfromDetailCacheByProvinceId(Context context, String url, String tabId, String provinceId) {
		// Returns an empty list on any miss or failure, never null.
		ArrayList<AppsDocCityENtity> detail = new ArrayList<AppsDocCityENtity>();

		if (cacheHelper == null){
			cacheHelper = new AppDatabaseHelper(context);
		}

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			// key1 carries the province id, so each province's city list sits in its own row under
			// the same url and tabId.
			map.put("key1", provinceId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {
					JSONArray array = MainTools.subStringToJSONArray(json);
					if (array != null) {
						try {
							if (array.length() > 0) {
								// The converted list is copied into the result only when it is
								// non-null and non-empty.
								ArrayList<AppsDocCityENtity> docentity = AppsDocCityENtity.createFromJSON(array);
								if (docentity != null && docentity.size() > 0) {
									detail.addAll(docentity);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
	}
	
	/**
	 * 根据城市地区ID获地区列表缓存
	 * @param context
	 * @param url
	 * @param tabId
	 * @param cityId
	 * @return
	 */
	public ArrayList<AppsDocDistrictsENtity> ReadAppsDocDistrictsENtityfromDetailCacheByCityId(Context context, String url, String tabId, String cityId) {
		// Returns an empty list on any miss or failure, never null.
		ArrayList<AppsDocDistrictsENtity> detail = new ArrayList<AppsDocDistrictsENtity>();
		if (cacheHelper == null) {
			cacheHelper = new AppDatabaseHelper(context);
		}

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			// key1 carries the city id, so each city's district list is stored and found in its
			// own row.
			map.put("key1", cityId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {
					JSONArray array = MainTools.subStringToJSONArray(json);
					if (array != null) {
						try {
							if (array.length() > 0) {
								ArrayList<AppsDocDistrictsENtity> docentity = AppsDocDistrictsENtity.createFromJSON(array);
								if (docentity != null && docentity.size() > 0) {
									detail.addAll(docentity);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
	}
	
	/**
	 * 读取网页链接的缓存
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public String ReadLink_WebCache(Context context,String url,String tabId){
		
		// Null unless a matching row holds non-empty text.
		String htmlJson = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					// Returns the stored text as is, without parsing, and leaves before the log
					// call below, so only a miss is logged.
					return json;

				} 

			} 

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", htmlJson + " |");

		return htmlJson;
		
	}

	/**
	 * 读取评论数据
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public CommentVO ReadCommentVOCache(Context context,String url,String tabId){
		// Null on a miss, on empty JSON, or when the factory throws.
		CommentVO detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						// Exception is caught broadly here, so any failure in
						// CommentVO.createFromJSON, whatever its type, yields null.
						detail = CommentVO.createFromJSON(obj);
					} catch (Exception e) {
						e.printStackTrace();
						detail = null;
					}
				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
	}
	
	/**
	 * 读取分页数据
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public SQPageInfo ReadSQPageInfofromDetailCache(Context context,String url,String tabId){
		// Null on a miss, on empty JSON, or on a JSONException from the factory.
		SQPageInfo detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					// The object is handed straight to SQPageInfo.createPhotoInfoTabFromJSON; only
					// a JSONException is caught here.
					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						detail = SQPageInfo.createPhotoInfoTabFromJSON(obj);
					} catch (JSONException e) {
						e.printStackTrace();
						detail = null;
					}
				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
	}

	/**
	 * 根据分类读取分页数据
	 * @param context
	 * @param url
	 * @param tabId
	 * @param categorycode
	 * @return
	 */
	public SQPageInfo ReadSQPageInfofromDetailCacheHasCategorycode(Context context,String url,String tabId,String categorycode){
		// Same parsing as ReadSQPageInfofromDetailCache, narrowed to rows whose key1 equals the
		// category code.
		SQPageInfo detail = null;

		if (cacheHelper == null){
			cacheHelper = new AppDatabaseHelper(context);
		}

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			// Paging data for each category sits in its own row, so a category saved without key1
			// is not found here.
			map.put("key1",categorycode);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						detail = SQPageInfo.createPhotoInfoTabFromJSON(obj);
					} catch (JSONException e) {
						e.printStackTrace();
						detail = null;
					}
				} 

			} 

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
	}
	
	/**
	 * 读取相册首图的列表
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public ArrayList<Photo_Gallery_FirstPictureVO> ReadPhoto_Gallery_FirstPictureVOfromDetailCache(Context context, String url, String tabId) {

		// Never null: starts empty and collects one item per array element that converts to a
		// non-null object.
		ArrayList<Photo_Gallery_FirstPictureVO> detail = new ArrayList<Photo_Gallery_FirstPictureVO>();

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONArray obj = MainTools.subStringToJSONArray(json);
					if (obj != null) {
						try {
							if (obj.length() > 0) {
								// Elements are converted one at a time and null results are
								// dropped. A JSONException part way through stops the loop but
								// keeps the items already added. Example: elements 0 and 1 convert
								// and element 2 throws, giving a two-item list.
								for (int i = 0; i < obj.length(); i++) {
									Photo_Gallery_FirstPictureVO list = Photo_Gallery_FirstPictureVO.createFromJSON(obj
											.getJSONObject(i));
									if (list != null) {
										detail.add(list);
									}
								}
							} 
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} 

				} 

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
	}
	
	
	/**
	 * 读取图文详情数据
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public PageInfors ReadPhotoInfoDetailfromDetailCache(Context context,String url,String tabId){
		// Null on a miss, on empty JSON, or when PageInfors.createFromJSON throws.
		PageInfors detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						// Exception is caught broadly, so any failure inside the factory yields
						// null rather than reaching the caller.
						detail = PageInfors.createFromJSON(obj);
					} catch (Exception e) {
						e.printStackTrace();
						detail = null;
					}

				} 

			} 

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
	}

	/**
	 * 读取图文布局的缓存
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public PhotoinfoLayout1 ReadPhotoinfoLayout1Cache(Context context,String url,String tabId){
		
		// Null on a miss, on empty JSON, or when the layout factory throws.
		PhotoinfoLayout1 list = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						// The layout is built from a JSON object, not an array, by
						// PhotoinfoLayout1.createListFromJSONObject.
						list = PhotoinfoLayout1.createListFromJSONObject(obj);
					} catch (Exception e) {
						e.printStackTrace();
						list = null;
					}

				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", list + " |");

		return list;
		
	}
	
	/**
	 * 读取网页链接详情的布局
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public SqPhotoLayout ReadWebLinkDetailCache(Context context,String url,String tabId){
		
		// Null on a miss, on empty JSON, or when the factory throws.
		SqPhotoLayout list = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						// SqPhotoLayout.createListFromJSONObject builds the result from a JSON
						// object; any exception yields null.
						list = SqPhotoLayout.createListFromJSONObject(obj);
					} catch (Exception e) {
						e.printStackTrace();
						list = null;
					}

				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", list + " |");

		return list;

	}
	
	/**
	 * 读取列表的缓存
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public Pagination ReadPaginationCache(Context context,String url,String tabId){
		// Null on a miss, on empty JSON, or when the factory throws.
		Pagination detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						// Pagination.createAboutTeamFromJSON does the parsing; any exception from
						// it yields null.
						detail = Pagination.createAboutTeamFromJSON(obj);
					} catch (Exception e) {
						e.printStackTrace();
						detail = null;
					}

				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
	}
	
	/**
	 * 读取首页的缓存数据
	 * @param context
	 * @param url
	 * @param tabId
	 *@return
	 */
	public HomePageinfor ReadHomePageinforCache(Context context,String url,String tabId){

		// Null on a miss, on empty JSON, or when the parse throws.
		HomePageinfor detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						// Parsing goes through MainTools.jsonPasonHomePage rather than a factory
						// on the HomePageinfor class.
						detail = MainTools.jsonPasonHomePage(obj);
					} catch (Exception e) {
						e.printStackTrace();
						detail = null;
					}

				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
		
	}

	/**
	 * 读取优惠券列表
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public List<SimpleCouponVO> ReadSimpleCouponVOCache(Context context,String url,String tabId){
		
		// Null for no row, empty JSON, no array, an empty array, or a failure during conversion; a
		// list comes back only when every element has converted.
		List<SimpleCouponVO> detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {
					JSONArray array = MainTools.subStringToJSONArray(json);
					if (array != null) {
						try {
							if (array.length() > 0) {

								List<SimpleCouponVO> detaillist = new ArrayList<SimpleCouponVO>();

								// Each converted coupon is added without a null check, so the list
								// is as long as the array. Example: a three-element array gives
								// three entries, while a failure on element 2 leaves the result
								// null, because the result is assigned only after the loop.
								for (int i = 0; i < array.length(); i++) {

									SimpleCouponVO typelist = SimpleCouponVO.createFromJSON((array.getJSONObject(i)));

									detaillist.add(typelist);
								}

								if (detaillist != null && detaillist.size() > 0) {
									detail = new ArrayList<SimpleCouponVO>();
									detail.addAll(detaillist);
								} 
							} else {
								detail = null;
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						detail = null;
					}

				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
	}

	/**
	 * 读取优惠券详情
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public SimpleCouponVO ReadSimpleCouponVODetailfromDetailCache(Context context,String url,String tabId){
		// Reads one coupon from a JSON object rather than an array; null on a miss, on empty JSON,
		// or on a JSONException.
		SimpleCouponVO detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						// Only a JSONException from SimpleCouponVO.createFromJSON is caught here,
						// and it leaves the result null.
						detail = SimpleCouponVO.createFromJSON(obj);
					} catch (JSONException e) {
						e.printStackTrace();
						detail = null;
					}

				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
	}
	
	
	/**
	 * 读取商家的公司信息
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public CompanyInfors ReadCompanyInforAboutMerchantCache(Context context,String url,String tabId){
		
		// Null on a miss, on empty JSON, or when CompanyInfors.createFromJSON throws.
		CompanyInfors detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						// Exception is caught broadly, so any failure in the factory reads as a
						// miss.
						detail = CompanyInfors.createFromJSON(obj);
					} catch (Exception e) {
						e.printStackTrace();
						detail = null;
					}

				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
	}
	/**
	 * 读取表单的缓存
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public ArrayList<FlexiForm> ReadFlexiFormInfoDetailfromDetailCache(Context context,String url,String tabId){
		
		// Starts as an empty list so that a miss, empty JSON or a failed parse still returns a
		// list.
		ArrayList<FlexiForm> detail = new ArrayList<FlexiForm>();

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONArray obj = MainTools.subStringToJSONArray(json);
					try {
						// The empty list is replaced by whatever FlexiForm.createFromJSON returns;
						// if it throws, the empty starting list is returned.
						detail = FlexiForm.createFromJSON(obj);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;

	}

	/**
	 * 读取图文分类列表的缓存
	 * @param context
	 * @param url
	 * @param tabId
	 * @return detail
	 */
	public ArrayList<PhotoInfoTabCategory> ReadPhotoInfoTabCategoryfromDetailCache(Context context,String url,String tabId){
		// Never null: starts empty and collects each array element that converts to a non-null
		// category.
		ArrayList<PhotoInfoTabCategory> detail = new ArrayList<PhotoInfoTabCategory>();

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {
					JSONArray array = MainTools.subStringToJSONArray(json);
					if (array != null) {
						try {
							if (array.length() > 0) {
								// A JSONException on one element stops the loop but keeps the
								// categories added before it. Example: a four-element array
								// failing on element 3 gives three categories.
								for (int i = 0; i < array.length(); i++) {
									PhotoInfoTabCategory category = PhotoInfoTabCategory.createFromJSON(array.getJSONObject(i));
									if (category != null) {
										detail.add(category);
									}
								}
							} 
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} 

				} 

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;

	}
	
	
	/**
	 * 读取图文内容的缓存
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public PhotoInfoTabVO ReadPhotoInfofromDetailCache(Context context,String url,String tabId){
		
		// Null on a miss, on empty JSON, or on a JSONException.
		PhotoInfoTabVO vo = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						// If the factory throws, vo is never assigned, so null is returned.
						vo = PhotoInfoTabVO.createFromJSON(obj);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", vo + " |");

		return vo;

	}
	
	/**
	 * 根据分类读取图文内容的缓存
	 * @param context
	 * @param url
	 * @param tabId
	 * @param categorycode
	 * @return
	 */
	public PhotoInfoTabVO ReadPhotoInfofromDetailCacheHasCategorycode(Context context,String url,String tabId,String categorycode){
		// Same parsing as ReadPhotoInfofromDetailCache, restricted to rows whose key1 equals the
		// category code.
		PhotoInfoTabVO vo = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			// Content for each category is stored in its own row, so each category code finds only
			// its own row.
			map.put("key1", categorycode);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						vo = PhotoInfoTabVO.createFromJSON(obj);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} 

			} 

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", vo + " |");

		return vo;

	}

	/**
	 * 读取评论数据
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public AppsCommentInfors ReadAppsCommentInforsfromDetailCache(Context context,String url,String tabId){
		// Null on a miss, on empty JSON, or on a JSONException from
		// AppsCommentInfors.createFromJSON.
		AppsCommentInfors detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						detail = AppsCommentInfors.createFromJSON(obj);
					} catch (JSONException e) {
						e.printStackTrace();
						detail = null;
					}

				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;

	}
	
	
	/**
	 * 读取解析的相册数据
	 * @param context
	 * @param url
	 * @param tabId
	 * @return detail
	 */
	public ArrayList<AppsPhotoInfors> ReadPhotoGalleryCache(Context context,String url,String tabId){
		
		// Starts null, so unlike the list readers above, a miss returns null rather than an empty
		// list.
		ArrayList<AppsPhotoInfors> detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {


					JSONArray obj = MainTools.subStringToJSONArray(json);
					try {
						// The array goes to AppsPhotoInfors.createListFromJSONArray as a whole;
						// any exception yields null.
						detail = AppsPhotoInfors.createListFromJSONArray(obj);
					} catch (Exception e) {
						e.printStackTrace();
						detail = null;
					}

				} 

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;

	}
	
	
	/**
	 * 读取图片详情的缓存
	 * @param context
	 * @param url
	 * @param tabId
	 * @param id
	 * @return
	 */
	public PhotoDetailShowInfor ReadPhotoDetailShowInforCacheHasCategorycode(Context context,String url,String tabId,String id){
		
		// Null on a miss, on empty JSON, or when PhotoDetailShowInfor.createFromJSON throws.
		PhotoDetailShowInfor detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			// key1 holds the id, so each item's detail is stored and found in its own row under
			// the same url and tabId.
			map.put("key1", id);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {


					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						detail = PhotoDetailShowInfor.createFromJSON(obj);
					} catch (Exception e) {
						e.printStackTrace();
						detail = null;
					}

				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
	}
	
	/**
	 * 读取团队 咱们的团队 关于我们的数据
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public MemberVo ReadMemberVoCache(Context context,String url,String tabId){
		
		// Null on a miss, on empty JSON, or when MemberVo.createFromJSON throws.
		MemberVo detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						detail = MemberVo.createFromJSON(obj);
					} catch (Exception e) {
						e.printStackTrace();
						detail = null;
					}

				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
	}
	
	
	/**
	 * 
	 * @param context
	 * @param url
	 * @param tabId
	 * 读取动画的缓存数据
	 * @return
	 */
	public AnimationInfo ReadAnimationInfoCache(Context context,String url,String tabId){
		
		// Null on a miss, on empty JSON, or on a JSONException from AnimationInfo.createFromJSON.
		AnimationInfo detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						detail = AnimationInfo.createFromJSON(obj);
					} catch (JSONException e) {
						e.printStackTrace();
						detail = null;
					}

				} 

			} 

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
		
	}
	
	/**
	 * 读取地图的缓存数据
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public LBSVO ReadLBSVOCache(Context context,String url,String tabId){
		
		// Null on a miss, on empty JSON, a missing or empty array, or a failure in the factory.
		LBSVO detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONArray obj = MainTools.subStringToJSONArray(json);
                    try {
                        if (obj != null) {
                            if (obj.length() > 0) {
                                // Only the first element of the stored array is read and later
                                // elements are ignored. Example: an array of three locations gives
                                // the LBSVO built from index 0.
                                detail = LBSVO.createFromJSON(obj.getJSONObject(0));
                                if (detail == null) {
                                    detail = null;
                                }
                            } else {
                                detail = null;
                            }
                        } else {
                            detail = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
		
	}
	
	/**
	 * 读取分店信息的缓存
	 * @param context
	 * @param url
	 * @param tabId
	 * @return detail
	 */
	public ArrayList<BranchesInfors> ReadBranchesInforsCache(Context context,String url,String tabId){
		// Starts null, and null is returned rather than an empty list when the array is missing,
		// empty, converts to nothing, or throws.
		ArrayList<BranchesInfors> detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONArray obj = MainTools.subStringToJSONArray(json);
					try {
						if (obj != null) {
							if (obj.length() > 0) {
								ArrayList<BranchesInfors> Branchesinfor = new ArrayList<BranchesInfors>();
								Branchesinfor = BranchesInfors.createFromJSON(obj);
								// A new list receives the converted entries only when the
								// conversion gives at least one entry.
								if (Branchesinfor != null && Branchesinfor.size() > 0) {
									detail = new ArrayList<BranchesInfors>();
									detail.addAll(Branchesinfor);
								} 
							}
						} 
					} catch (Exception e) {
						e.printStackTrace();
						detail = null;
					}

				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;

	}
	
	/**
	 * 读取分类列表
	 * @param context
	 * @param url
	 * @param tabId
	 * @return detail
	 */
	public ArrayList<CategoryVO> ReadCategoryVOfromDetailCache(Context context,String url,String tabId){
		// Never null: starts empty and collects each array element that converts to a non-null
		// category.
		ArrayList<CategoryVO> detail = new ArrayList<CategoryVO>();

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {
					JSONArray array = MainTools.subStringToJSONArray(json);
					if (array != null) {
						try {
							if (array.length() > 0) {
								// A JSONException stops the loop but keeps the categories already
								// added.
								for (int i = 0; i < array.length(); i++) {
									CategoryVO category = CategoryVO.createFromJSON(array.getJSONObject(i));
									if (category != null) {
										detail.add(category);
									}
								}
							} 
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} 

				} 

			} 

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;

	}

	/**
	 * 读取门店分类的列表
	 * @param context
	 * @param url
	 * @param tabId
	 * @param categorycode
	 * @return detail
	 */
	public ArrayList<CategoryVO> ReadCategoryVOfromDetailCacheByCategorycode(Context context,String url,String tabId,String categorycode){
		// Same parsing as ReadCategoryVOfromDetailCache, restricted to rows whose key1 equals the
		// category code.
		ArrayList<CategoryVO> detail = new ArrayList<CategoryVO>();

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			// Each category code has its own row, so the list read here belongs to that code
			// alone.
			map.put("key1",categorycode);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {
					JSONArray array = MainTools.subStringToJSONArray(json);
					if (array != null) {
						try {
							if (array.length() > 0) {
								for (int i = 0; i < array.length(); i++) {
									CategoryVO category = CategoryVO.createFromJSON(array.getJSONObject(i));
									if (category != null) {
										detail.add(category);
									}
								}
							} 
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} 

				} 

			} 

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;

	}

	/**
	 * 读取圈子解析的对象数据 
	 * @param context
	 * @param url
	 * @param tabId
	 * @param memberId
	 * @return
	 */
	public CirclePages ReadCirclePagesCache(Context context,String url,String tabId,String memberId){
		// Null on a miss, on empty JSON, or when CirclePages.createFromJSON throws.
		CirclePages detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			// key1 carries the member id, so each member's pages are stored and read in a separate
			// row.
			map.put("key1", memberId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						detail = CirclePages.createFromJSON(obj);
					} catch (Exception e) {
						e.printStackTrace();
						detail = null;
					}
				} 

			} 

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
		
	}
	
	
	/**
	 * 读取会员的详情
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public CirclePages ReadDetailCirclePagesCacheByMemberId(Context context,String url,String tabId){
		// Null on a miss, on empty JSON, or when the factory throws.
		CirclePages detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			// Only url and tabId filter this query and no member id takes part, so a row with any
			// key1 or key2 value can be the first match.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						detail = CirclePages.createFromJSON(obj);
					} catch (Exception e) {
						e.printStackTrace();
						detail = null;
					}

				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;

	}

	/**
	 * 读取圈子解析的对象数据
	 * @param context
	 * @param url
	 * @param tabId
	 * @param key1
	 * @param key2
	 * @return
	 */
	public CirclePages ReadCirclePagesCacheByMemberId(Context context,String url,String tabId,String key1,String key2){
		// Null on a miss, on empty JSON, or when the factory throws.
		CirclePages detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);
			// Both key1 and key2 must match, which pairs this reader with
			// saveAndClearByMoreCondition, the only saver that writes key2.
			map.put("key1", key1);
			map.put("key2", key2);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						detail = CirclePages.createFromJSON(obj);
					} catch (Exception e) {
						e.printStackTrace();
						detail = null;
					}

				} 

			} 

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;

	}

	/**
	 * 读取视频信息
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public ArrayList<VideoInfors> ReadVideoInforsCache(Context context,String url,String tabId){
		// Starts null, so a miss or a failed parse returns null rather than an empty list.
		ArrayList<VideoInfors> detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONArray array = MainTools.subStringToJSONArray(json);
					try {
						// The whole array goes to VideoInfors.createFromJSON; any exception yields
						// null.
						detail = VideoInfors.createFromJSON(array);
					} catch (Exception e) {
						e.printStackTrace();
						detail = null;
					}

				} 

			} 

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;

	}

	/**
	 * 读取图文详情的分页数据
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public SQPageInfo ReadSQPhotoInfoDetailfromDetailCache(Context context,String url,String tabId){
		// Null on a miss, on empty JSON, or on a JSONException.
		SQPageInfo detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject obj = MainTools.subStringToJSONObject(json);
					try {
						// Uses SQPageInfo.createSQPageInfoFromJSON, a different factory from the
						// createPhotoInfoTabFromJSON used by the other SQPageInfo readers, so the
						// two kinds of paging data are not read interchangeably.
						detail = SQPageInfo.createSQPageInfoFromJSON(obj);
					} catch (JSONException e) {
						e.printStackTrace();
						detail = null;
					}

				} 

			} 

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;

	}    

	/**
	 * 读取专题的缓存
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public SpecialPhotoInfoTabVO ReadSpecialPhotoInfoTabVOfromDetailCache(Context context,String url,String tabId){
		// Null on a miss, on empty JSON, when the JSON helper yields no object, or when the
		// factory throws.
		SpecialPhotoInfoTabVO detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {
					JSONObject object = MainTools.subStringToJSONObject(json);
					// The null check skips the factory when MainTools.subStringToJSONObject
					// produces no object for the stored text.
					if (object != null) {
						try {
							detail = SpecialPhotoInfoTabVO.createFromJSON(object);
						} catch (Exception e) {
							e.printStackTrace();
							detail = null;
						}
					} else {
						detail = null;
					}
				}
			} 

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;

	}

	/**
	 * 读取专题的具体内容
	 * @param context
	 * @param url
	 * @param tabId
	 * @return
	 */
	public SpecialPhotoGalleryDetailVO ReadSpecialPhotoGalleryDetailVOLayout2Cache(Context context,String url,String tabId){
		// Null on a miss, on empty JSON, or when SpecialPhotoGalleryDetailVO.createFromJSON
		// throws.
		SpecialPhotoGalleryDetailVO detail = null;

		if (cacheHelper == null)
			cacheHelper = new AppDatabaseHelper(context);

		try {

			Dao<CacheArticle, Integer> cacheDao = cacheHelper.getCacheDao();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("url", url);
			map.put("tabId", tabId);

			List<CacheArticle> datas = cacheDao.queryForFieldValues(map);
			if (datas != null && datas.size() > 0) {

				String json = datas.get(0).getJson();

				if (!StringUtils.stringIsEmpty(json)) {

					JSONObject object = MainTools.subStringToJSONObject(json);
					try {
						// Exception is caught broadly, so any failure inside the factory reads as
						// a miss.
						detail = SpecialPhotoGalleryDetailVO.createFromJSON(object);
					} catch (Exception e) {
						e.printStackTrace();
						detail = null;
					}

				} else {
					detail = null;
				}

			} else {
				detail = null;
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		AppLog.e("AppsCacheManager.fromMapCache()", detail + " |");

		return detail;
	}

}
