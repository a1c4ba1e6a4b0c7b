/*
 * Renders PageInfo items as list rows that show a picture, title, brief description, creation date
 * and comment count. Rows are recycled through a PageViewHolder kept in the view tag. Pictures
 * load through one ImageLoader per adapter with a 160 by 120 size limit, and each load reports to
 * a new ListImageLoadedListener.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapters.BaseListAdapter;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.List;

/**
 * 显示列表的适配器
 */
public final class SqCirclePageAdapter extends BaseListAdapter<PageInfo> {
	/**
	 * A single loader serves every row of this adapter.
	 */
	private ImageLoader imageLoader = new ImageLoader();
	HashMap<String, Object> extras = new HashMap<String, Object>();

    public SqCirclePageAdapter(List<PageInfo> objects, Context context) {
        super(objects, context);
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PageViewHolder holder;
		// Any non-null convertView must carry a PageViewHolder tag, so only rows inflated here can
		// come back.
		if (convertView == null) {
			holder = new PageViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_tabs_sqcircle_layout1_list_cell, null);
			holder.image = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.titleText = (TextView) convertView.findViewById(R.id.textview_title);
			holder.descText = (TextView) convertView.findViewById(R.id.textview_desc);
			holder.createTimeText = (TextView) convertView.findViewById(R.id.textview_create_time);
			holder.postsNumberText = (TextView) convertView.findViewById(R.id.textview_posts_number);
			convertView.setTag(holder);
		} else {
			holder = (PageViewHolder) convertView.getTag();
		}
		PageInfo item = listObject.get(position);
        if (!TextUtils.isEmpty(item.getPicture1())) {
            // The image is tagged with its row position, the same position value handed to
            // synLimitedSizeImage.
            holder.image.setTag(new Integer(position));
            imageLoader.synLimitedSizeImage(mContext, item.getPicture1(),
                    160, 120,
                    position, holder.image, true,
                    new ListImageLoadedListener(this));
        } else {
            // Without a picture, no load starts and only the view's background drawable is
            // cleared.
            holder.image.setBackgroundDrawable(null);
        }
		holder.titleText.setText(item.getTitle());
		holder.descText.setText(item.getBriefDescription());
		holder.createTimeText.setText(item.getCreateDate());
        holder.postsNumberText.setText(item.getCommentNum());
		return convertView;
	}
}
