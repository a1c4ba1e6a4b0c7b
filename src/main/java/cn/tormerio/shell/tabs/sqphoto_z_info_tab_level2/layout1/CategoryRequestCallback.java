/*
 * Receives the category-list response for the photo list fragment, parses each JSON array element
 * into a CategoryVO, and rebuilds the fragment's category list and view. If the request fails with
 * nothing loaded, cached categories and cached list data are used instead. Either way on success,
 * list data is requested next, so categories are always settled before the list loads.
 */
package cn.tormerio.shell.tabs.sqphoto_z_info_tab_level2.layout1;

import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.CategoryVO;

import org.json.JSONArray;
import org.json.JSONException;

final class CategoryRequestCallback implements HttpRequestListener {
    final SQPhoto_Z_Info_Tab_Level2Layout1Fragment fragment;
    final boolean saveCache;
    final String cacheKey;

    CategoryRequestCallback(SQPhoto_Z_Info_Tab_Level2Layout1Fragment fragment, boolean saveCache, String cacheKey) {
        this.fragment = fragment;
        this.saveCache = saveCache;
        this.cacheKey = cacheKey;
    }

    @Override
    public void httpRequestDidFail(HttpRequest httpRequest, String error) {
        fragment.loginDialog.dismiss();
        // Cache is read only when no categories exist, so a failed refresh does not overwrite data
        // already shown.
        if (fragment.mCategoryVOList.size() == 0) {
            fragment.DealCategoryCacheData();
            fragment.DealListCacheData();
        }

        fragment.m_vCategoryListView.stopRefresh();
        fragment.refreshListViewUI(false, true);
    }

    @Override
    public void httpRequestDidFinish(HttpRequest httpRequest, String url, String result) {
        fragment.loginDialog.dismiss();

        if (StringUtils.stringIsEmpty(result)) {
            fragment.refreshListViewUI(true, true);
        } else {
            try {
                JSONArray array = MainTools
                        .subStringToJSONArray(result);
                // The raw response is cached before the elements are parsed. A JSONException part
                // way leaves the list partly filled and skips reFreshView.
                if (array != null) {
                    // Save cache
                    if (saveCache)
                        AppsCacheManager.defaultManager().saveAndClear(
                                fragment.getActivity(), fragment.categoryUrl, cacheKey, result,
                                1);

                    fragment.mCategoryVOList.clear();
                    for (int i = 0; i < array.length(); i++) {
                        CategoryVO vo = CategoryVO.createFromJSON(array.getJSONObject(i));
                        fragment.mCategoryVOList.add(vo);
                    }
                    fragment.reFreshView();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The first argument of initListData is true only when no position is selected, marked by
        // -1.
        if (fragment.mSelectposition != -1) {
            fragment.initListData(false, true);
        } else {
            fragment.initListData(true, true);
        }
    }
}
