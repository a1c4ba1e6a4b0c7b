/*
 * Lists the user's own forum topics, with a title, a date and a delete control on each row.
 * Tapping delete opens a two-button confirm dialog. Its left (sure) button dismisses the dialog
 * and asks the fragment to delete the topic at that row's position; its right (quit) button only
 * dismisses it.
 */
package cn.tormerio.shell.tabs.sqmember.layout1;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogBtClickInterface;
import cn.tormerio.base.vo.MyToppicByPagePageList;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.List;

final class MyForumAdapter extends AppsBaseAdapter<MyToppicByPagePageList> {
	final SQMember_layout1Fragment_MyForum fragment;

	MyForumAdapter(SQMember_layout1Fragment_MyForum fragment, List<MyToppicByPagePageList> topics, Context context) {
		super(topics, context);
		this.fragment = fragment;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.fragment_tabs_sqmember_layout1_forum_item, parent, false);
		}
		MyToppicByPagePageList item = getItem(position);
		((TextView) view.findViewById(R.id.forum_item_title)).setText(item.getTitle());
		((TextView) view.findViewById(R.id.forum_item_date)).setText(item.getCreateDate());
		// The listener is set on every bind, not only on inflation, so a recycled row's delete
		// button targets the position the row now shows.
		view.findViewById(R.id.forum_item_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConfirmDialog dialog = new ConfirmDialog(context, 2);
				dialog.show();
				dialog.setDialogMessage(R.string.delete_topic);
				dialog.setDialogLeftButText(R.string.sure);
				dialog.setDialogRightButText(R.string.quit);
				dialog.setDialogBtClickinterfaceListen(new DialogBtClickInterface() {
					@Override
					public void leftBtListen(Dialog d) {
						d.dismiss();
						// The dialog is dismissed before deleteData runs, and the final position
						// captured at bind time is the index passed.
						fragment.deleteData(position);
					}

					@Override
					public void rightBtListen(Dialog d) {
						d.dismiss();
					}
				});
			}
		});
		return view;
	}
}
