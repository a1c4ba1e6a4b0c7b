/*
 * Two callbacks handle the banner-advertisement request for the photo list fragment, and both
 * write straight into the fragment's shared lists and views. On success, up to five parsed page
 * entries become Advertisement objects. They are held in a header entry flagged first at the front
 * of m_aPageInfos, which the list adapter then redraws. On failure or a non-load-more success,
 * control passes on in order: category data is loaded first if missing, then list data, otherwise
 * the view is only refreshed.
 */
package cn.tormerio.shell.tabs.sqphoto_z_info_tab_level2.layout1;

import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.Advertisement;

import java.util.List;

import org.json.JSONObject;

final class AdvRequestCallback implements HttpRequestListener {
    final SQPhoto_Z_Info_Tab_Level2Layout1Fragment fragment;
    final boolean loadMore;
    final boolean saveCache;
    final String cacheKey;

    AdvRequestCallback(SQPhoto_Z_Info_Tab_Level2Layout1Fragment fragment, boolean loadMore, boolean saveCache, String cacheKey) {
        this.fragment = fragment;
        this.loadMore = loadMore;
        this.saveCache = saveCache;
        this.cacheKey = cacheKey;
    }

    /**
     * Only a non-loadMore request showed the loading dialog path, so only then is it dismissed
     * here.
     */
    @Override
    public void httpRequestDidFail(HttpRequest httpRequest, String error) {
        if (!loadMore)
            fragment.loginDialog.dismiss();
        // Falls back to cached banner data only when no advertisements are held yet, so a failed
        // reload keeps ads already on screen.
        if (fragment.mAdvertisementList.size() == 0)
            fragment.DealAdvCacheView();
        // Same chain as after a successful first load: categories come before list data, and list
        // data before a plain refresh.
        if (fragment.mCategoryVOList.size() == 0) {
            fragment.initCategoryData();
        } else if (fragment.m_aPageInfos.size() == 0) {
            fragment.initListData(false, true);
        } else
            fragment.refreshListViewUI(false, true);
    }

    @Override
    public void httpRequestDidFinish(HttpRequest httpRequest, String url, String result) {
        if (!loadMore)
            fragment.loginDialog.dismiss();
        // An empty body skips parsing and the header update but still runs the follow-up chain
        // below.
        if (StringUtils.stringIsEmpty(result)) {
            fragment.refreshListViewUI(true, true);
        } else {
            try {
                JSONObject json = MainTools.subStringToJSONObject(result);
                SQPageInfo vo = SQPageInfo.createPhotoInfoTabFromJSON(json);
                if (vo != null) {
                    int current = vo.getCurrent();
                    // Only page 1 is cached, so the cache holds the first page of banner data for
                    // offline use.
                    if (saveCache && current == 1)
                        AppsCacheManager.defaultManager().saveAndClear(
                                fragment.getActivity(), fragment.advUrl, cacheKey,
                                result, 1);
                    List<SQPageInfo> pagelist = vo.getPageInfolist();
                    // The old ads are cleared before refilling, so repeated responses never pile
                    // up duplicate banners.
                    fragment.mAdvertisementList.clear();
                    for (int i = 0; i < pagelist.size(); i++) {
                        // Keeps the first five items at most; with eight items, indexes 0 to 4
                        // become ads and 5 to 7 are skipped.
                        if (i < 5) {
                            SQPageInfo vo2 = pagelist.get(i);
                            Advertisement advertisement = new Advertisement();
                            advertisement.setPhotoimage(vo2.getPicture1());
                            advertisement.setTitle(vo2.getTitle());
                            advertisement.setURL(vo2.getURL());
                            fragment.mAdvertisementList.add(advertisement);
                        }
                    }

                    // Both branches keep one header entry at index 0. It is replaced in place if
                    // one exists and inserted otherwise, so there is never more than one, and it
                    // is removed when no ads came back.
                    if (!loadMore) {
                        if (fragment.mAdvertisementList.size() > 0) {
                            SQPageInfo vo2 = new SQPageInfo();
                            vo2.setFirst(true);
                            vo2.setAdvertisementList(fragment.mAdvertisementList);
                            if (fragment.m_aPageInfos.size() > 0 && fragment.m_aPageInfos.get(0).isFirst())
                                fragment.m_aPageInfos.set(0, vo2);
                            else
                                fragment.m_aPageInfos.addFirst(vo2);
                        } else {
                            if (fragment.m_aPageInfos.size() > 0 && fragment.m_aPageInfos.get(0).isFirst())
                                fragment.m_aPageInfos.pollFirst();
                        }
                    } else {
                        if (fragment.mAdvertisementList.size() > 0) {
                            SQPageInfo vo2 = new SQPageInfo();
                            vo2.setFirst(true);
                            vo2.setAdvertisementList(fragment.mAdvertisementList);
                            if (fragment.m_aPageInfos.size() > 0 && fragment.m_aPageInfos.get(0).isFirst())
                                fragment.m_aPageInfos.set(0, vo2);
                            else
                                fragment.m_aPageInfos.addFirst(vo2);
                        } else {
                            if (fragment.m_aPageInfos.size() > 0 && fragment.m_aPageInfos.get(0).isFirst())
                                fragment.m_aPageInfos.pollFirst();
                        }
                    }
                    // The adapter is notified here because the header entry at index 0 may have
                    // been added, replaced or removed.
                    fragment.mSQPhotoListAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // A loadMore request ends here; only other requests go on to load categories or list data.
        if (!loadMore) {
            if (fragment.mCategoryVOList.size() == 0) {
                fragment.initCategoryData();
            } else if (fragment.m_aPageInfos.size() == 0) {
                fragment.initListData(false, true);
            } else if (!StringUtils.isEqual(fragment.mPreviousCategorycode, fragment.mCategorycode)) {
                fragment.initListData(false, true);
            } else
                fragment.refreshListViewUI(true, true);
        }

    }
}
