/*
 * Handles the reply to the recommendation request for the photo info fragment, writing straight
 * into the fragment's shared lists. A reply is parsed into a page, and the first page may be
 * cached. Up to five entries become Advertisement items, and a single banner page flagged first is
 * kept, replaced or removed at the head of m_aPageInfos. After that, unless showLoading is set,
 * the callback picks the next load: categories first, then the list's first page, then a reload or
 * a plain refresh. A failure takes the same chain, using cached banner data.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.Advertisement;

import java.util.List;

import org.json.JSONObject;

final class AdvertisementRequestCallback implements HttpRequestListener {

	/**
	 * When false, the fragment's dialog is dismissed and, on success, the follow-up loads are
	 * chained here; when true, a successful reply only updates the banner.
	 */
	final boolean showLoading;
	final boolean saveCache;
	final String cacheKey;
	final SQPhoto_H_Info_Tab_Level2Layout1Fragment fragment;

	AdvertisementRequestCallback(SQPhoto_H_Info_Tab_Level2Layout1Fragment fragment, boolean showLoading, boolean saveCache, String cacheKey) {
		this.fragment = fragment;
		this.showLoading = showLoading;
		this.saveCache = saveCache;
		this.cacheKey = cacheKey;
	}

	@Override
	public final void httpRequestDidFail(HttpRequest httpRequest, String msg) {
		if (!showLoading) {
			fragment.loginDialog.dismiss();
		}
		// Cached banner data is used only when no recommendations are held in memory.
		if (fragment.mAdvertisementList.size() == 0) {
			fragment.DealAdvCacheView();
		}

		// Unlike the success path, this chain runs whatever the value of showLoading.
		if (fragment.mCategoryVOList.size() == 0) {
			// 只获取了推荐，还是要初始化clearAll,和标题栏的分类信息
			fragment.initCategoryData();
			return;
		}

		if (fragment.m_aPageInfos.size() == 0) {
			// 初始化第一页数据
			fragment.initListData(false, true);
		} else {
			fragment.refreshListViewUI(false, true);
		}
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest httpRequest, String msg, String data) {
		if (!showLoading) {
			fragment.loginDialog.dismiss();
		}

		if (StringUtils.stringIsEmpty(data)) {
			fragment.refreshListViewUI(true, true);
		} else {
			try {
				JSONObject dataObject = MainTools.subStringToJSONObject(data);
				SQPageInfo sqPageInfo = SQPageInfo.createPhotoInfoTabFromJSON(dataObject);
				if (sqPageInfo != null) {
					// 信息列表的分页
					int currentPage = sqPageInfo.getCurrent();
					// Example: a reply whose current page is 2 is never cached, even with
					// saveCache set.
					if (saveCache && currentPage == 1) {
						// 第一页数据，才保存缓存
						AppsCacheManager.defaultManager().saveAndClear(fragment.getActivity(), fragment.advUrl, cacheKey, data, 1);
					}

					List<SQPageInfo> pageInfolist = sqPageInfo.getPageInfolist();

					// 设置推荐信息，最多5条
					fragment.mAdvertisementList.clear();
					// Example: eight returned entries give five banner items; zero entries leave
					// the list empty.
					for (int index = 0; index < pageInfolist.size() && index < 5; index++) {
						SQPageInfo temp = pageInfolist.get(index);
						Advertisement advertisement = new Advertisement();
						advertisement.setPhotoimage(temp.getPicture1());
						advertisement.setTitle(temp.getTitle());
						advertisement.setURL(temp.getURL());
						fragment.mAdvertisementList.add(advertisement);
					}

					if (!showLoading) {
						if (fragment.mAdvertisementList.size() > 0) {
							// 推荐列表放到了數據源中
							SQPageInfo sqPageInfoTemp = new SQPageInfo();
							sqPageInfoTemp.setFirst(true);
							sqPageInfoTemp.setAdvertisementList(fragment.mAdvertisementList);
							// Only the head is checked because the banner page is kept at index 0;
							// replacing it there stops repeated replies from stacking several
							// banner pages.
							if (fragment.m_aPageInfos.size() > 0 && fragment.m_aPageInfos.get(0).isFirst()) {
								// 这次返回推荐，并且以前也有推荐
								fragment.m_aPageInfos.set(0, sqPageInfoTemp);
							} else {
								// 以前没有推荐，这次有推荐
								fragment.m_aPageInfos.addFirst(sqPageInfoTemp);
							}
						} else {
							if (fragment.m_aPageInfos.size() > 0 && fragment.m_aPageInfos.get(0).isFirst()) {
								// 这次没有推荐，以前有推荐，则删除以前的推荐
								fragment.m_aPageInfos.pollFirst();
							}
						}
					} else {
						// 替换推荐
						if (fragment.mAdvertisementList.size() > 0) {
							// 推荐列表放到了數據源中
							SQPageInfo sqPageInfoTemp = new SQPageInfo();
							sqPageInfoTemp.setFirst(true);
							sqPageInfoTemp.setAdvertisementList(fragment.mAdvertisementList);
							if (fragment.m_aPageInfos.size() > 0 && fragment.m_aPageInfos.get(0).isFirst()) {
								// 这次返回推荐，并且以前也有推荐
								fragment.m_aPageInfos.set(0, sqPageInfoTemp);
							} else {
								// 以前没有推荐，这次有推荐,添加推荐为第一个
								fragment.m_aPageInfos.addFirst(sqPageInfoTemp);
							}
						} else {
							if (fragment.m_aPageInfos.size() > 0 && fragment.m_aPageInfos.get(0).isFirst()) {
								// 这次没有推荐，以前有推荐，则删除以前的推荐
								fragment.m_aPageInfos.pollFirst();
							}
						}
					}
					// Redraws the rows after the head update so the banner row picks up the new
					// items.
					fragment.mSQPhotoListAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				// A malformed reply is only logged; the follow-up chain below still runs.
				e.printStackTrace();
			}
		}

		if (!showLoading) {
			if (fragment.mCategoryVOList.size() == 0) {
				// 只获取了推荐，还是要初始化clearAll,和标题栏的分类信息
				fragment.initCategoryData();
				return;
			}

			if (fragment.m_aPageInfos.size() == 0) {
				// 初始化第一页数据
				fragment.initListData(false, true);
				return;
			}

			// 分类发生变化时，重新加载列表
			if (!StringUtils.isEqual(fragment.mPreviousCategorycode, fragment.mCategorycode)) {
				fragment.initListData(false, true);
			} else {
				fragment.refreshListViewUI(true, true);
			}
		}
	}
}
