/*
 * Handles the reply to a merchant list request for the list fragment. On failure it stops the
 * refresh and load-more indicators. For a refresh, it then either rebuilds rows from cached data
 * for the current query type or shows the no-network empty view. On success it caches the raw
 * first page under a key chosen by query type, parses it into the fragment's vo, and rebuilds or
 * extends the merchant list, folding advertisement entries into a group item. QueryType and the
 * filter ids are read from the fragment when the reply arrives, not when the request was made.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.view.View;

import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.SQBrancherVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class MerchantHttpCallback implements HttpRequestListener {
    final SQAbout_MerchantLayout1Fragment fragment;
    /**
     * When true, a page 1 reply is written to the cache and a failed refresh falls back to cached
     * rows.
     */
    final boolean useCache;
    /**
     * The page that was requested; only page 1 is ever cached.
     */
    final int pageNumber;
    /**
     * True for a refresh request, which clears the list on failure and on a first-page success.
     */
    final boolean isRefresh;

    MerchantHttpCallback(SQAbout_MerchantLayout1Fragment fragment, boolean CaCheFlag, int pageNumber, boolean Refresh) {
        this.fragment = fragment;
        this.useCache = CaCheFlag;
        this.pageNumber = pageNumber;
        this.isRefresh = Refresh;
    }

    @Override
    public final void httpRequestDidFail(HttpRequest httpRequest, String phrase) {
        // The dialog is dismissed and both indicators are stopped before any branch runs, so the
        // list never stays in a loading state.
        this.fragment.loginDialog.dismiss();
        fragment.m_vCategoryListView.stopRefresh();
        fragment.m_vCategoryListView.stopLoadMore();
        // Only a refresh touches the list; a failed load-more keeps the rows already shown.
        if (this.isRefresh) {
            this.fragment.mSQEnterpriseList.clear();
            this.fragment.mDapter.notifyDataSetChanged();
            // Every case below returns, including default, so with the cache enabled the empty
            // view is never shown here.
            if (this.useCache) {
                // QueryType picks the filter id, as set by QueryTypeReceiver: 0 means all, 1
                // category, 2 product, 3 province, 4 city and 5 area.
                switch (this.fragment.QueryType) {
                    case 0:
                        this.fragment.DealALLCacheView(false);
                        return;
                    case 1:
                        this.fragment.DealCacheViewById(false, this.fragment.categoryId);
                        return;
                    case 2:
                        this.fragment.DealCacheViewById(false, this.fragment.photoTabInfoId);
                        return;
                    case 3:
                        this.fragment.DealCacheViewById(false, this.fragment.provinceId);
                        return;
                    case 4:
                        this.fragment.DealCacheViewById(false,this.fragment.cityId);
                        return;
                    case 5:
                        this.fragment.DealCacheViewById(false, this.fragment.area);
                        return;
                    default:
                        return;
                }
            }
            // With no cache to fall back on, the list is hidden and the no-network state is shown.
            this.fragment.m_vCategoryListView.setVisibility(View.GONE);
            this.fragment.mAppsEmptyView.setVisibility(View.VISIBLE);
            this.fragment.mAppsEmptyView.setNotNetShow();
        }
    }

    @Override
    public final void httpRequestDidFinish(HttpRequest request, String requestId, String phrase) {
        this.fragment.loginDialog.dismiss();
        fragment.m_vCategoryListView.stopRefresh();
        fragment.m_vCategoryListView.stopLoadMore();
        // An empty reply changes nothing beyond the indicators already stopped.
        if (!StringUtils.stringIsEmpty(phrase)) {
            try {
                JSONObject jsonObject = MainTools.subStringToJSONObject(phrase);
                switch (this.fragment.QueryType) {
                    case 0:
                        // Type 0 caches under AllRurl with no id. Types 1 to 5 use searchRurl plus
                        // the matching filter id, so each filter keeps its own cached first page.
                        // The raw reply text is stored, not the parsed object.
                        if (this.useCache && this.pageNumber == 1) {
                            AppsCacheManager.defaultManager().saveAndClear(this.fragment.mContext, this.fragment.AllRurl, this.fragment.fragmentInfo.getCustomizeTabId(), phrase, 1);
                        }
                        break;
                    case 1:
                        if (this.useCache && this.pageNumber == 1) {
                            AppsCacheManager.defaultManager().saveHasCateGoryID(this.fragment.mContext, this.fragment.searchRurl, this.fragment.fragmentInfo.getCustomizeTabId(), phrase, 1, this.fragment.categoryId);
                        }
                        break;
                    case 2:
                        if (this.useCache && this.pageNumber == 1) {
                            AppsCacheManager.defaultManager().saveHasCateGoryID(this.fragment.mContext, this.fragment.searchRurl, this.fragment.fragmentInfo.getCustomizeTabId(), phrase, 1, this.fragment.photoTabInfoId);
                        }
                        break;
                    case 3:
                        if (this.useCache && this.pageNumber == 1) {
                            AppsCacheManager.defaultManager().saveHasCateGoryID(this.fragment.mContext, this.fragment.searchRurl, this.fragment.fragmentInfo.getCustomizeTabId(), phrase, 1, this.fragment.provinceId);
                        }
                        break;
                    case 4:
                        if (this.useCache && this.pageNumber == 1) {
                            AppsCacheManager.defaultManager().saveHasCateGoryID(this.fragment.mContext, this.fragment.searchRurl, this.fragment.fragmentInfo.getCustomizeTabId(), phrase, 1, this.fragment.cityId);
                        }
                        break;
                    case 5:
                        if (this.useCache && this.pageNumber == 1) {
                            AppsCacheManager.defaultManager().saveHasCateGoryID(this.fragment.mContext, this.fragment.searchRurl, this.fragment.fragmentInfo.getCustomizeTabId(), phrase, 1, this.fragment.area);
						}
						break;
					default:
						break;
                }
                // A null vo leaves the list and its UI untouched.
                SQBrancherVo vo = SQBrancherVo.createFromJSON(jsonObject);
                if (vo != null) {
                    this.fragment.vo = vo;
                    this.fragment.current = this.fragment.vo.getCurrent();
                    // A first-page refresh empties the list before the new rows arrive.
                    if (this.fragment.current == 1 && this.isRefresh) {
                        this.fragment.mSQEnterpriseList.clear();
                        this.fragment.mDapter.notifyDataSetChanged();
                    }
                    List<SQPageInfo> list = this.fragment.vo.getPageInfolist();
                    // An empty page list leaves the rows as they are, but the list UI is still
                    // refreshed below.
                    if (list != null && list.size() > 0) {
                        // Page 1 rebuilds the list from scratch and resets the selection to 0;
                        // later pages are appended instead.
                        if (this.fragment.current == 1) {
                            this.fragment.mDapter.selectPostion = 0;
                            this.fragment.mSQEnterpriseList.clear();
                            this.fragment.mDapter.notifyDataSetChanged();
                            // advertisement entries are grouped under one leading page info
                            SQPageInfo sqPageInfo = new SQPageInfo();
                            sqPageInfo.setFirst(true);
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).isAdvertisement()) {
                                    sqPageInfo.getChildSQBranchesInfors().add(list.get(i));
                                    // The group is appended when an advertisement arrives and the
                                    // head of the list is not a group. Later advertisements join
                                    // the same group object. For example, [ad A, shop B, ad C]
                                    // gives [group(A, C), shop B].
                                    if (this.fragment.mSQEnterpriseList.size() <= 0 || !this.fragment.mSQEnterpriseList.get(0).isFirst()) {
                                        this.fragment.mSQEnterpriseList.add(sqPageInfo);
                                    }
                                } else {
                                    this.fragment.mSQEnterpriseList.add(list.get(i));
                                }
                            }
                        } else {
                            // Later pages are appended as they come, with no advertisement
                            // grouping.
                            this.fragment.mSQEnterpriseList.addAll(list);
                        }
                        // Hands the fragment's own list to the adapter, which keeps that object
                        // and redraws.
                        this.fragment.mDapter.setCount(this.fragment.mSQEnterpriseList);
                    }
                    // Runs for every parsed vo, even when the page held no entries.
                    this.fragment.refreshListViewUI(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
