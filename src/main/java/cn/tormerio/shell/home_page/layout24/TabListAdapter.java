/*
 * Supplies the side menu rows, each showing a tab title and icon from AppsDataInfo. Every position
 * is inflated once and kept in viewCache, ignoring convertView. This lets the menu fragment look
 * up any built row by position to highlight it.
 */
package cn.tormerio.shell.home_page.layout24;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.BaseListAdapter;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.List;

public final class TabListAdapter extends BaseListAdapter<AppsFragmentInfo>{
	
	/**
	 * Keyed by list position. An entry exists only after getView has built that row, and a row is
	 * never reused for another position.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	
	HashMap<String,Object> objectMap = new HashMap<String,Object>();

	public TabListAdapter(List<AppsFragmentInfo> listObject, Context mContext) {
		super(listObject, mContext);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// With an empty or null list, the given convertView is returned unchanged.
		if(this.listObject!=null && this.listObject.size()>0){
			TabViewHolder viewHolder = null;
			if(viewCache.get(position) == null){
				viewHolder = new TabViewHolder(this);
				view = LayoutInflater.from(this.mContext).inflate(R.layout.adapter_home_page_layout24_cell_list, null);
				viewHolder.titleView = (TextView) view.findViewById(R.id.tv_layout2);
				viewHolder.iconView = (ImageView) view.findViewById(R.id.more_img_left_layout2);
				viewCache.put(position, view);
				view.setTag(viewHolder);
			}else{
				view = viewCache.get(position);
				viewHolder = (TabViewHolder) view.getTag();
			}
			// Fills the row from the tab at this position: first the title, then the icon. Three
			// system tabs use built-in icons. Any other tab uses the first icon name listed at the
			// same position in getAllTabIconsList, loaded from the assets icon folder. If no name
			// is listed, the tab keeps its current icon.
			AppsFragmentInfo appsFragmentInfo = listObject.get(position);
		
			viewHolder.titleView.setText(appsFragmentInfo.getTitle());
			//收藏、购物车和扫一扫使用内置图标
			if(appsFragmentInfo.getSysTabName().equals("SQCollect_Info_Tab")){
				viewHolder.iconView.setBackgroundResource(R.drawable.image_collect);
			}else if(appsFragmentInfo.getSysTabName().equals("ZXMarketModuleCart")){
				viewHolder.iconView.setBackgroundResource(R.drawable.image_shopingcar);
			}else if(appsFragmentInfo.getSysTabName().equals("SQScan_QRCode")){
				viewHolder.iconView.setBackgroundResource(R.drawable.image_erwei);
			}else if(position < AppsDataInfo.getInstance(mContext).getAllTabIconsList().size()
					&& AppsDataInfo.getInstance(mContext).getAllTabIconsList().get(position) != null && AppsDataInfo.getInstance(mContext).getAllTabIconsList().get(position).size() >0){
				String bitmapName = AppsDataInfo.getInstance(mContext).getAllTabIconsList().get(position).get(0);
				Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(mContext, "assets/projectinfo/" + "www/images/icon/"+bitmapName);
				Drawable drawable = new BitmapDrawable(bitmap);
				viewHolder.iconView.setBackgroundDrawable(drawable);
			}
		}
		return view;
	}
	
}
