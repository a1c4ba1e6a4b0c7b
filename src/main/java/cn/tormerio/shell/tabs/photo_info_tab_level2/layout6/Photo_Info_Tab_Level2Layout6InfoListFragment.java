/*
 * Lists the photo-info items of one tab and category and opens the detail screen for a chosen
 * item. The base class drives it through getTabId, createAdapter, loadPage and openDetail.
 * loadPage posts a page request with this fragment as the listener, and openDetail hands the
 * item's id to a new Photo_Info_Tab_Level2Layout6DetailFragment.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.liuanqicheweixiu.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutDetailBaseFragmentt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout6InfoListFragment extends
		Photo_Info_Tab_Level2LayoutDetailBaseFragmentt {
	
	
	protected String customizeTabId;
	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_Level2Layout6InfoListFragment(String tabId,String categoryId) {
		this.customizeTabId = tabId;
		// categoryId is a field of the base class and is sent with every page request.
		this.categoryId = categoryId;
	}

	@Override
	protected final String getTabId() {
		return customizeTabId;
	}
	
	@Override
	protected final AppsBaseAdapter createAdapter(List list) {
		return new PhotoInfoListAdapter(getActivity(), R.layout.adapter_tabs_photo_info_tab_level2_layout6, list);
	}

	@Override
	protected final void openDetail(VO vo) {
		PageInfo pageInfoObject = (PageInfo) vo;
		Log.i("gg","onItemClick");
		Bundle bundle = new Bundle();
		// The detail fragment reads this "id" in onCreateView; contentId is also set directly on
		// that fragment.
		bundle.putSerializable("id", pageInfoObject.getId());
		saveBundle(bundle);
		Photo_Info_Tab_Level2Layout6DetailFragment detailFragment = new Photo_Info_Tab_Level2Layout6DetailFragment(this,0);
		detailFragment.contentId = pageInfoObject.getId();
		pushNext(detailFragment,true);
		detailFragment.setArguments(bundle);
	}

	@Override
	protected final void loadPage(int currentPageIndex) {
		// One HttpRequest is created lazily and reused for later pages.
		if(httpRequest == null) {
			httpRequest = new HttpRequest(getActivity());
		}
		Map<String,String> map = new HashMap<String,String>();
        map.put("customizeTabId",customizeTabId);
        // The page index is sent as a decimal string, so page 2 goes out as "2".
        map.put("current", String.valueOf(currentPageIndex));
        map.put("categoryId", categoryId);
        map.put("jsoncallback", "apps123callback");
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl).append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action");
		requestUrl = sb.toString();
		if(loadingDialog!=null){
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
		}
		httpRequest.post(this, requestUrl, map);
	}
}
