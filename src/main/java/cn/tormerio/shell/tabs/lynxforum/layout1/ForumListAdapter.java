/*
 * Binds forum post items to list rows. Each row shows the title, content with HTML stripped, reply
 * and view counts, date, a pinned tag, an author name and an avatar. A row is inflated once per
 * position and kept in a map, so the recycled view the list passes in is not used. When an item
 * has no member, the app's own name and icon stand in for the author.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.ForumListItem;
import cn.tormerio.shell.liuanqicheweixiu.R;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

/**
 * 论坛列表Adapter
 */
public final class ForumListAdapter extends AppsBaseAdapter<ForumListItem>{

	/**
	 * Maps each list position to its inflated row; this class never removes entries, so it holds
	 * one view per position shown.
	 */
	HashMap<Integer,View> viewCache=new HashMap<Integer, View>();
	
	/**
	 * 构造函数
	 */
	public ForumListAdapter(List<ForumListItem> items,Context context) {
		super(items,context);		
	}
	
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View view = null;
		ViewHolder holder=null;
		// A position seen before gets its own cached row and holder back, so any field left unset
		// below keeps that same item's earlier text rather than another item's.
		if (viewCache.get(position)==null) {
			holder=new ViewHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_lynxforum_layout1_list_view,null);
			holder.icon = (ImageView) view.findViewById(R.id.img);
			holder.name = (TextView) view.findViewById(R.id.tv_name);
			holder.tag = (TextView) view.findViewById(R.id.tv_tag);
			holder.title = (TextView)view.findViewById(R.id.tv_title);
			holder.content = (TextView) view.findViewById(R.id.tv_content);
			holder.watch = (TextView) view.findViewById(R.id.tv_watch);
			holder.date = (TextView) view.findViewById(R.id.tv_date);
			holder.commentNum = (TextView) view.findViewById(R.id.tv_comment_num);
			
			viewCache.put(position, view);
			view.setTag(holder);
		}else {
			view = viewCache.get(position);
			holder=(ViewHolder) view.getTag();
		}	
		
		AppsProjectInfo vo = AppsProjectInfo.getInstance(context);
		
		ForumListItem item = list.get(position);
		//标题
		if(!TextUtils.isEmpty(item.getTitle()))
				holder.title.setText(item.getTitle());
		//内容
		if(!TextUtils.isEmpty(item.getContent()))
				holder.content.setText(StringUtils.filterHtmlTag(StringUtils.filterHtmlEncoding(item.getContent())));
		//评论数
		if(!TextUtils.isEmpty(item.getReplyCount()))
				holder.commentNum.setText(item.getReplyCount());
		//查看
		if(!TextUtils.isEmpty(item.getReadingTimes()))
				holder.watch.setText(item.getReadingTimes());
		//发表日期
		if(!TextUtils.isEmpty(item.getCreateDate()))
				holder.date.setText(item.getCreateDate());
		//置顶
		boolean isTop = false;
		// Boolean.parseBoolean is true only for "true" in any letter case, so a value such as "1"
		// leaves the pinned tag hidden.
		if(!TextUtils.isEmpty(item.getTop()))	
		   isTop = Boolean.parseBoolean(item.getTop());
		if(isTop)
			holder.tag.setVisibility(View.VISIBLE);
		else holder.tag.setVisibility(View.GONE);
		//姓名
		if(item.getMember() != null && !TextUtils.isEmpty(item.getMember().getSurname()))
			{
			String fristname = "";
			fristname = item.getMember().getSurname();
			int fristnamelen = fristname.length();
			Log.d("lenyy",""+fristnamelen);
			// A name longer than four characters is cut to its first three plus "...": a
			// nine-letter name shows three letters and the dots, while a four-letter name shows in
			// full.
			if(fristnamelen > 4){
				String fristnametemp = fristname.substring(0, 3);
				holder.name.setText(fristnametemp+"...");
			}else{
				holder.name.setText(fristname);
			}
			}
		else if(item.getMember() == null){
			String fristname = "";
			fristname = vo.getAppName();
			int fristnamelen = fristname.length();
			Log.d("lenyy",""+fristnamelen);
			if(fristnamelen > 4){
				String fristnametemp = fristname.substring(0, 3);
				holder.name.setText(fristnametemp+"...");
			}else{
				holder.name.setText(fristname);
			}
		}
		//用户头像
		if(item.getMember() != null && !TextUtils.isEmpty(item.getMember().getHeadPortrait()))
		    {
			 String url = MainTools.dealImageURL(item.getMember().getHeadPortrait(), 160, 120);
			 ImageLoader.imageload(context, holder.icon, url);
			}
		else if(item.getMember() != null && TextUtils.isEmpty(item.getMember().getHeadPortrait()))
		{
			 Picasso.with(context).load("http://www.baidu.cnn").fit().error(R.drawable.info_default).placeholder(R.drawable.info_default).into(holder.icon);
		}
		else if(item.getMember() != null )
		{
			 Picasso.with(context).load("http://www.baidu.cnn").fit().error(R.drawable.info_default).placeholder(R.drawable.info_default).into(holder.icon);
		}
		else if(!TextUtils.isEmpty(vo.getAppIcon()))
        {
			ImageLoader.imageload(context, holder.icon, vo.getAppIcon());
        }
		else {
			Picasso.with(context).load("http://www.baidu.cnn").fit().error(R.drawable.info_default).placeholder(R.drawable.info_default).into(holder.icon);
		}
		
		return view;
	}

}
