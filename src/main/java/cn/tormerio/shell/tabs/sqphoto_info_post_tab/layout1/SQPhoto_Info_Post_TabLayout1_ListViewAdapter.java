/*
 * Binds a list of SQPageInfo posts to rows that show a thumbnail from the first picture, the
 * title, a plain-text description and a call button tied to that post.
 */
package cn.tormerio.shell.tabs.sqphoto_info_post_tab.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.BaseListAdapter;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.List;

public class SQPhoto_Info_Post_TabLayout1_ListViewAdapter extends BaseListAdapter<SQPageInfo> {

	public SQPhoto_Info_Post_TabLayout1_ListViewAdapter() {

	}

	public SQPhoto_Info_Post_TabLayout1_ListViewAdapter(List<SQPageInfo> listObject, Context context) {
		super(listObject, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered; a recycled row has its fields
		// overwritten below.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_tabs_sqphoto_info_post_tab_layout1, null);
		}

		SQPageInfo info = listObject.get(position);
		// Each row's tag is the post it currently shows, replaced on every bind; a null entry gets
		// the tag but none of its views are filled.
		convertView.setTag(info);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.level2_layout6_imageView1);
		if (info != null) {
			// The picture loads from its URL at 160 by 120; without a picture, the background is
			// cleared.
			if (!TextUtils.isEmpty(info.getPicture1())) {
				ImageLoader.setBitmapWithURL(imageView, info.getPicture1(), 160, 120);
			} else {
				imageView.setBackgroundDrawable(null);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.level2_layout6_textview_title);
			textView.setText(info.getTitle());
			TextView descTV = (TextView) convertView.findViewById(R.id.level2_layout6_textview_desc);
			// HTML is stripped in two passes, MainTools.delHTMLTag and then
			// StringUtils.filterHtmlTag; an empty description blanks the text.
			if (!TextUtils.isEmpty(info.getDetailDescription()))
				descTV.setText(StringUtils.filterHtmlTag(MainTools.delHTMLTag(info.getDetailDescription())));
			else
				descTV.setText("");
			Button tel = (Button) convertView.findViewById(R.id.level2_layout6_tel);
			// A new listener on every bind ties the button to this row's current post.
			tel.setOnClickListener(new CallPhoneClickListener(this, info));
		}
		return convertView;
	}
}
