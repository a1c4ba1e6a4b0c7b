/*
 * Detail page for a single push message. The caller hands in the MessageInfo through setMessage
 * before the view is built, and onCreateView fills the title, sender, received date and body from
 * it. Where a field is null, it shows the no-title string or a single space instead. The delete
 * and share buttons get listeners that are given this fragment, so they can reach the shown
 * message through getMessage.
 */
package cn.tormerio.base.tabs.message_center;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.tormerio.client.MessageInfo;
import cn.tormerio.base.AppsFragment;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能描述:推送消息详情页
 */
public class MessageDetailLayoutBaseFragment extends AppsFragment {
	private Resources resources;
	private Context context;
	TextView senderView, dateView;
	MessageInfo message;
	ImageButton shareButton;
	protected ImageButton deleteButton;
	protected TextView titleView;

	public MessageInfo getMessage() {
		return message;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is found by name in the host package at runtime instead of through a
		// generated R constant.
		View view = inflater
				.inflate(
						getResources()
								.getIdentifier(
										"fragment_base_message_center_detail",
										"layout",
										getActivity().getPackageName()),
						container, false);

		context = getActivity();
		resources = context.getResources();

		titleView = (TextView) view.findViewById(R.id.msg_detailview_title);
		senderView = (TextView) view.findViewById(R.id.msg_detailview_sender);
		dateView = (TextView) view.findViewById(R.id.msg_detailview_dateinfo);

		deleteButton = (ImageButton) view.findViewById(R.id.deleteButton);

		shareButton = (ImageButton) view.findViewById(R.id.shareButton);

		// message must already be set; onCreateView dereferences it with no null check.
		titleView
				.setText(message.getTitle() == null ? getString(R.string.APPS123APN_noTitle)
						: message.getTitle());

		senderView.setText(message.getSender() == null ? " " : message
				.getSender());
		// Formats the received time, in milliseconds, as year-month-day hour:minute in the
		// device's default locale and time zone.
		SimpleDateFormat simpleDateFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String dateInfo = " ";
		// If formatting fails, dateInfo keeps its single-space value, so the date line is never
		// empty text.
		try {
			dateInfo = simpleDateFmt.format(new Date(message.getReceivedDate()));
		} catch (Exception err) {
			err.printStackTrace();

		}
		dateView.setText(dateInfo);

		String msgBody = message.getBody();
		TextView bodyView = (TextView) view
				.findViewById(R.id.msg_detailview_body);
		bodyView.setText(msgBody == null ? " " : msgBody);

		// Both listeners receive this fragment rather than the message itself, so they read
		// whatever message is current when clicked.
		deleteButton
				.setOnClickListener(new DetailDeleteClickListener(this));
		shareButton
				.setOnClickListener(new DetailShareClickListener(this));
		return view;
	}

	public void setMessage(MessageInfo message) {
		this.message = message;
	}
}
