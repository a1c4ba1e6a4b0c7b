/*
 * Lists collected forum topics; each row shows the title and creation date of a ForumListDetail.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.ForumListDetail;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.List;

final class CollectForumAdapter extends AppsBaseAdapter<ForumListDetail> {
	final SQMember_layout1Fragment_CollectMyForum fragment;

	CollectForumAdapter(SQMember_layout1Fragment_CollectMyForum fragment, List<ForumListDetail> forums, Context context) {
		super(forums, context);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Rows are inflated only when no recycled view is given, and the delete control is hidden
		// at that point. Since recycled rows come from this same branch, they keep it hidden.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.fragment_tabs_sqmember_layout1_forum_item, parent, false);
			view.findViewById(R.id.forum_item_delete).setVisibility(View.GONE);
		}
		// Title and date are found and rewritten on every bind, so a recycled row never shows a
		// stale topic.
		ForumListDetail item = getItem(position);
		((TextView) view.findViewById(R.id.forum_item_title)).setText(item.getTitle());
		((TextView) view.findViewById(R.id.forum_item_date)).setText(item.getCreateDate());
		return view;
	}
}
