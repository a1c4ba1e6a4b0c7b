/*
 * Handles the result of a category-list HTTP request for the photo fragment. On success it parses
 * the page into the fragment's page info and rebuilds the fragment's entry list, and a refresh may
 * also be cached. On failure it falls back to cached data when only a header entry is shown. Both
 * paths dismiss the dialog and end the refresh or load-more state chosen by refreshMode.
 */
package cn.tormerio.shell.tabs.sqphoto_h_info_tab_level2.layout1;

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

final class CategoryListResponseHandler implements HttpRequestListener
{
	@Override
	public final void httpRequestDidFinish(HttpRequest request, String responseString, String page)
	{
		fragment.loginDialog.dismiss();
		// An empty page skips parsing, but the list view still stops refreshing below.
		if(StringUtils.stringIsEmpty(page))
		{
			fragment.refreshListViewUI(true, true);
		}
		else
		{
			/* 1.获得json解析数据 */
			JSONObject categoryJsonobj;
			try
			{
				categoryJsonobj = MainTools.subStringToJSONObject(page);
				fragment.vo = SQPageInfo.createPhotoInfoTabFromJSON(categoryJsonobj);
				if (fragment.vo != null)
				{
					fragment.current = fragment.vo.getCurrent();

					// 由于刷新列表的时候第一项数据还包含在其中，因此需要对加载数据进行处理；
					List<SQPageInfo> pageinfo_all = new ArrayList<SQPageInfo>();
					// Keeps every entry not flagged first, so a retained header is not duplicated
					// when the lists are joined.
					for (int i = 0; i < fragment.m_aPageInfos.size(); i++)
					{
						if (!fragment.m_aPageInfos.get(i).isFirst())
						{
							pageinfo_all.add(fragment.m_aPageInfos.get(i));
						}
					}
					List<SQPageInfo> pageinfo_second = fragment.vo.getPageInfolist();
					SQPageInfo pageinfo_first = null;
					// Only a first-flagged entry at index 0 is kept as the header.
					if (fragment.m_aPageInfos.size() > 0 && fragment.m_aPageInfos.get(0).isFirst())
					{
						pageinfo_first = fragment.m_aPageInfos.get(0);
					}

					if (refreshMode)
					{
						// 下拉刷新时需要清除所有的列表数据
						pageinfo_all.clear();
					}

					// Rebuild order is header, old entries, then the new page. For example,
					// [H,A,B] plus [C,D] gives [H,A,B,C,D] on load-more and [H,C,D] on refresh.
					fragment.m_aPageInfos.clear();
					if (pageinfo_first != null)
					{
						fragment.m_aPageInfos.add(pageinfo_first);
					}
					AppLog.e("====is null ? ====", fragment.m_aPageInfos + " : " + pageinfo_all + " : " + pageinfo_second);
					fragment.m_aPageInfos.addAll(pageinfo_all);
					fragment.m_aPageInfos.addAll(pageinfo_second);
					fragment.refreshListViewUI(true, true);
					fragment.mSQPhotoListAdapter.notifyDataSetChanged();
				}
				// save进缓存，把查询条件设置进去
				if (refreshMode && saveToCache)
				{
					AppsCacheManager.defaultManager().saveHasCateGoryID(fragment.getActivity(), fragment.listUrl, cacheKey, page, 1, fragment.mCategorycode);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		if (refreshMode)
		{
			fragment.m_vCategoryListView.stopRefresh();
		}
		else
		{
			fragment.m_vCategoryListView.stopLoadMore();
		}
		fragment.refreshListViewUI(true, true);
	}

	@Override
	public final void httpRequestDidFail(HttpRequest request, String error)
	{
		fragment.loginDialog.dismiss();
		if (refreshMode)
		{
			fragment.m_vCategoryListView.stopRefresh();
		}
		else
		{
			fragment.m_vCategoryListView.stopLoadMore();
		}
		// The cache fallback runs only when nothing beyond the header is listed, so pages already
		// loaded stay in place.
		if (fragment.m_aPageInfos.size() == 0 || (fragment.m_aPageInfos.size() == 1 && fragment.m_aPageInfos.get(0).isFirst()))
		{// 网络异常时处理本地缓存数据
			fragment.DealListCacheData();
		}
		fragment.refreshListViewUI(false, true);
	}

	final SQPhoto_H_Info_Tab_Level2Layout1Fragment fragment;
	/**
	 * True for pull-down refresh, false for load-more; this decides which list-view state ends and
	 * whether old entries are dropped.
	 */
	final boolean refreshMode;
	final boolean saveToCache;
	final String cacheKey;


	CategoryListResponseHandler(SQPhoto_H_Info_Tab_Level2Layout1Fragment sqphoto_h_info_tab_level2layout1fragment, boolean flag, boolean flag1,
			String s)
	{
		fragment = sqphoto_h_info_tab_level2layout1fragment;
		refreshMode = flag;
		saveToCache = flag1;
		cacheKey = s;
	}
}
