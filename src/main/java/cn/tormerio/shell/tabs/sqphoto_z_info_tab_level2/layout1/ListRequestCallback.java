/*
 * Receives a page of list data for the photo list fragment and merges it into m_aPageInfos. The
 * banner header entry flagged first always stays at index 0, before any kept rows and the new
 * page. The parsed SQPageInfo and its current page number are stored on the fragment.
 * Pull-to-refresh or load-more spinners are stopped on every path, and on failure cached list data
 * is shown if only the header, or nothing, is present.
 */
package cn.tormerio.shell.tabs.sqphoto_z_info_tab_level2.layout1;

import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.SQPageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class ListRequestCallback implements HttpRequestListener {
    final SQPhoto_Z_Info_Tab_Level2Layout1Fragment fragment;
    final boolean loadMore;
    final boolean saveCache;
    final String cacheKey;

    ListRequestCallback(SQPhoto_Z_Info_Tab_Level2Layout1Fragment fragment, boolean loadMore, boolean saveCache, String cacheKey) {
        this.fragment = fragment;
        this.loadMore = loadMore;
        this.saveCache = saveCache;
        this.cacheKey = cacheKey;
    }

    @Override
    public void httpRequestDidFail(HttpRequest httpRequest, String error) {
        fragment.loginDialog.dismiss();
        // When loadMore is true the refresh spinner is stopped; otherwise the load-more spinner is
        // stopped.
        if (loadMore)
            fragment.m_vCategoryListView.stopRefresh();
        else
            fragment.m_vCategoryListView.stopLoadMore();
        // Cache is used only when there are no real rows, that is an empty list or just the banner
        // header.
        if (fragment.m_aPageInfos.size() == 0
                || (fragment.m_aPageInfos.size() == 1 && fragment.m_aPageInfos.get(0).isFirst()))
            fragment.DealListCacheData();
        fragment.refreshListViewUI(false, true);
    }

    @Override
    public void httpRequestDidFinish(HttpRequest httpRequest, String url, String result) {
        fragment.loginDialog.dismiss();
        if (StringUtils.stringIsEmpty(result)) {
            fragment.refreshListViewUI(true, true);
        } else {
            try {
                JSONObject json = MainTools.subStringToJSONObject(result);
                fragment.vo = SQPageInfo.createPhotoInfoTabFromJSON(json);
                if (fragment.vo != null) {
                    fragment.current = fragment.vo.getCurrent();
                    // Collects the existing rows other than the header, so they can be kept when
                    // the new page is appended.
                    List<SQPageInfo> tempPageInfolist = new ArrayList<SQPageInfo>();
                    for (int i = 0; i < fragment.m_aPageInfos.size(); i++) {
                        SQPageInfo vo = fragment.m_aPageInfos.get(i);
                        if (!vo.isFirst()) {
                            tempPageInfolist.add(fragment.m_aPageInfos.get(i));
                        }
                    }
                    List<SQPageInfo> pagelist = fragment.vo.getPageInfolist();
                    SQPageInfo pageInfo = null;
                    // The header is saved before the list is cleared, so it can be put back at
                    // index 0.
                    if (fragment.m_aPageInfos.size() > 0
                            && fragment.m_aPageInfos.get(0).isFirst()) {
                        pageInfo = fragment.m_aPageInfos.get(0);
                    }
                    // When loadMore is true, the old rows are dropped and the new page replaces
                    // them. With a header, ten old rows and ten new ones, the result is 11
                    // entries; otherwise it is 21.
                    if (loadMore) {
                        tempPageInfolist.clear();
                    }
                    fragment.m_aPageInfos.clear();
                    if (pageInfo != null) {
                        fragment.m_aPageInfos.add(pageInfo);
                    }

                    AppLog.e("====is null ? ====", fragment.m_aPageInfos + " : " + tempPageInfolist + " : " + pagelist);
                    fragment.m_aPageInfos.addAll(tempPageInfolist);
                    fragment.m_aPageInfos.addAll(pagelist);

                    fragment.refreshListViewUI(true, true);
                    fragment.mSQPhotoListAdapter.notifyDataSetChanged();
                }
                // Responses are cached by category code only when both loadMore and saveCache are
                // set.
                if (loadMore && saveCache) {
                    AppsCacheManager.defaultManager().saveHasCateGoryID(
                            fragment.getActivity(), fragment.listUrl, cacheKey, result,
                            1, fragment.mCategorycode);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (loadMore) {
            fragment.m_vCategoryListView.stopRefresh();
        } else {
            fragment.m_vCategoryListView.stopLoadMore();
        }
        // The UI is refreshed here on every success path, including an empty body or a parse
        // failure.
        fragment.refreshListViewUI(true, true);
    }
}
