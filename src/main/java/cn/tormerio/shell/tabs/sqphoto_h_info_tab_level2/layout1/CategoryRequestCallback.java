/*
 * Handles the category request's reply: a JSON array replaces the fragment's category list, is
 * cached when asked, and the fragment redraws its categories. Whether the reply succeeds, is empty
 * or fails to parse, the list's first page is then requested, with mSelectposition choosing the
 * first argument.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.CategoryVO;

import org.json.JSONArray;
import org.json.JSONException;

final class CategoryRequestCallback implements HttpRequestListener {

	final boolean saveCache;
	final String cacheKey;
	final SQPhoto_H_Info_Tab_Level2Layout1Fragment fragment;

	CategoryRequestCallback(SQPhoto_H_Info_Tab_Level2Layout1Fragment fragment, boolean saveCache, String cacheKey) {
		this.fragment = fragment;
		this.saveCache = saveCache;
		this.cacheKey = cacheKey;
	}

	@Override
	public final void httpRequestDidFail(HttpRequest httpRequest, String msg) {
		fragment.loginDialog.dismiss();
		// 失败，如果是第一次，且没有缓存的分类和列表信息
		if (fragment.mCategoryVOList.size() == 0) {
			fragment.DealCategoryCacheData();
			fragment.DealListCacheData();
		}

		fragment.m_vCategoryListView.stopRefresh();
		fragment.refreshListViewUI(false, true);
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest httpRequest, String msg, String data) {
		fragment.loginDialog.dismiss();
		if (StringUtils.stringIsEmpty(data)) {
			// 无数据时刷新列表页面
			fragment.refreshListViewUI(true, true);

		} else {
			try {
				JSONArray categories = MainTools.subStringToJSONArray(data);
				if (categories != null) {
					// 保存分类缓存
					if (saveCache) {
						AppsCacheManager.defaultManager().saveAndClear(fragment.getActivity(), fragment.categoryUrl, cacheKey, data, 1);
					}

					// The list is cleared before parsing, so a bad element midway leaves only the
					// entries before it.
					fragment.mCategoryVOList.clear();
					for (int i = 0; i < categories.length(); i++) {
						CategoryVO category = CategoryVO.createFromJSON(categories.getJSONObject(i));
						fragment.mCategoryVOList.add(category);
					}

					// 刷新页面的分类信息
					fragment.reFreshView();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// 有选中的分类时加载该分类的内容
		if (fragment.mSelectposition != -1) {
			fragment.initListData(false, true);
		} else {
			fragment.initListData(true, true);
		}

	}
}
