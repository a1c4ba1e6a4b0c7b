/*
 * Fills each list row with one PageInfo: a thumbnail requested at 160 by 120, the title, a brief
 * description with HTML removed, and a call button. A row is inflated from the row layout only
 * when no view is passed back for reuse; otherwise the passed view is bound again in place.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.List;

public final class PhotoInfoListAdapter extends AppsBaseAdapter<PageInfo> {
	public PhotoInfoListAdapter(Context context, int resource,
			int textViewResourceId, List<PageInfo> objects,
			View contentView) {
		super(context, resource, textViewResourceId, objects, contentView);
	}

	public PhotoInfoListAdapter(Context context, int resource,
			int textViewResourceId, List<PageInfo> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public PhotoInfoListAdapter(Context context, int resource,
			List<PageInfo> objects) {
		super(context, resource, objects);
	}

	@Override
	public final View getView(int postion, View contentView, ViewGroup parent) {
		if (contentView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			contentView = inflater.inflate(R.layout.adapter_tabs_photo_info_tab_level2_layout6, null);
		}
		// A null entry skips all binding, so the row is returned as freshly inflated or exactly as
		// it was passed in.
		PageInfo pageInfoObject =  items.get(postion);
		ImageView imageView = (ImageView) contentView.findViewById(R.id.level2_layout6_imageView1);
		if(pageInfoObject != null){
			if((pageInfoObject.getPicture1() != null) && !pageInfoObject.getPicture1().equals("")){
				ImageLoader.setBitmapWithURL(imageView, pageInfoObject.getPicture1(),160, 120);
			}else{
				// With no picture URL, the background is cleared instead of starting a load.
				imageView.setBackgroundDrawable(null);
			}
			TextView titleTextView =(TextView) contentView.findViewById(R.id.level2_layout6_textview_title);
			titleTextView.setText(pageInfoObject.getTitle());
			
			//描述（可能不存在）
			TextView descriptionTextView =(TextView) contentView.findViewById(R.id.level2_layout6_textview_desc);
			// Tags are removed first and entities filtered after. Setting empty text in the other
			// branch stops a reused row from showing the previous item's description.
			if(!TextUtils.isEmpty(pageInfoObject.getBriefDescription())){
				descriptionTextView.setText(StringUtils.filterHtmlEncoding(MainTools.delHTMLTag((pageInfoObject.getBriefDescription()))));
			}else{
				descriptionTextView.setText("");
			}
			Button button = (Button)contentView.findViewById(R.id.level2_layout6_tel);
			// A new listener is attached on every bind, so it points at this row's PageInfo rather
			// than the item the view held before.
			button.setOnClickListener(new PhoneCallClickListener(this,pageInfoObject));
			
		}
		return contentView;
	}

}
