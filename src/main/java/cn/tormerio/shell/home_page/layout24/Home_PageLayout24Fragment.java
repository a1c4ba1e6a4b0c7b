/*
 * Builds the side menu: a logo above a list with one row per tab from AppsDataInfo. The selected
 * row is marked by coloring its background and its select_line child. Row views come from the
 * adapter's viewCache by position, so highlighting works only for rows the adapter has already
 * built. Clicks are passed to the MenuListener set by the owning activity.
 */
package cn.tormerio.shell.home_page.layout24;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;

/**
 * 菜单fragment
 */
@TargetApi(11)
public class Home_PageLayout24Fragment extends Fragment implements AdapterView.OnItemClickListener {

	private Context mContext;
	private ListView mListView;
	private ImageView mImageView;
	public MenuListener menuListener;
	
	/** 选中控件 */
	private View mSelectView;
	
	/** 选中颜色线 */
	private View mSelectLine;
	
	/**
	 * Starts empty so the adapter can be built before the tab list is loaded; onCreateView
	 * replaces it, and clicks index into the replacement.
	 */
	private ArrayList<AppsFragmentInfo> AppsFragmentInfoList;
	
	private TabListAdapter mAppsBaseFragmentListAdapter;
	
	int index = -1;
	
	/**
	 * Scrolls to the row, clears the previous highlight, then highlights the cached row at index.
	 * If that row has not been built yet, nothing is highlighted and the old highlight stays
	 * cleared.
	 */
	public void PushMessageSelectView(int index){
		mListView.setSelection(index);
         //取消前一个
		if(mSelectView!=null){
			mSelectView.setBackgroundDrawable(null);
		}
		if(mSelectLine!=null){
			mSelectLine.setBackgroundDrawable(null);
		}
		
		mSelectView = mAppsBaseFragmentListAdapter.viewCache.get(index);
		if(mSelectView!=null){
			mSelectView.setBackgroundColor(mContext.getResources().getColor(R.color.select_view_color));
			mSelectLine = mSelectView.findViewById(R.id.select_line);
		}
		
		if(mSelectLine!=null){
			mSelectLine.setBackgroundColor(mContext.getResources().getColor(R.color.select_line_color));
		}
		
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_page_layout24_menu, null);
		mContext = this.getActivity();
		
		AppsFragmentInfoList = new ArrayList<AppsFragmentInfo>();
		mAppsBaseFragmentListAdapter = new TabListAdapter(AppsFragmentInfoList, getActivity());
		
		mListView = (ListView) view.findViewById(R.id.fragment_listView);
		mImageView = (ImageView) view.findViewById(R.id.image_logo);
		mImageView.getLayoutParams();
		Bitmap bitmap = AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
        if(bitmap != null){
            Drawable drawable = new BitmapDrawable(bitmap);
            mImageView.setBackgroundDrawable(drawable);
        } 
		mListView.setAdapter(mAppsBaseFragmentListAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setDividerHeight(0);
		
		// The real tab list is loaded after the adapter is attached and is handed to it through
		// setCount.
		AppsFragmentInfoList = (ArrayList<AppsFragmentInfo>) AppsDataInfo.getInstance(getActivity()).getAllTabList();
		
		mAppsBaseFragmentListAdapter.setCount(AppsFragmentInfoList);
		return view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if(menuListener != null) {
			// The highlight moves if the user is logged in, or if the tab is neither Circle nor
			// ZXMarketModuleOrder. The listener is told about the click in every case.
			if(MainTools.isLogin || !AppsFragmentInfoList.get(position).getSysTabName().equals("Circle") && !AppsFragmentInfoList.get(position).getSysTabName().equals("ZXMarketModuleOrder")){
				if(mSelectView!=null){
					mSelectView.setBackgroundDrawable(null);
				}
				if(mSelectLine!=null){
					mSelectLine.setBackgroundDrawable(null);
				}
				mSelectView = mAppsBaseFragmentListAdapter.viewCache.get(position);
				mSelectView.setBackgroundColor(mContext.getResources().getColor(R.color.select_view_color));
				mSelectLine = mSelectView.findViewById(R.id.select_line);
				mSelectLine.setBackgroundColor(mContext.getResources().getColor(R.color.select_line_color));
			}
			menuListener.menuFragmentDidSelect(position);
		}
	}
	
	/**
	 * Highlights row 0 with no null check, reading it from the cache, so row 0 must already have
	 * been built by the adapter.
	 */
	public void setFirstSelectView(){
		mListView.setSelection(0);
		mSelectView = mAppsBaseFragmentListAdapter.viewCache.get(0);
		mSelectView.setBackgroundColor(mContext.getResources().getColor(R.color.select_view_color));
		mSelectLine = mSelectView.findViewById(R.id.select_line);
		mSelectLine.setBackgroundColor(mContext.getResources().getColor(R.color.select_line_color));
	}
	
	public void setMenuListener(MenuListener menuListener) {
		this.menuListener = menuListener;
	}

	
}
