/*
 * List adapter that shows each MessageInfo as a row with its body text, its send date formatted by
 * DateUtils, and a reply-status label colored by the status code.
 */
package cn.tormerio.shell.tabs.flexi_form.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.client.MessageInfo;
import cn.tormerio.base.tabs.adapters.BaseListAdapter;
import cn.tormerio.base.utilities.DateUtils;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.List;

/**
 * 自定义表单记录适配器
 */
@SuppressLint("ResourceAsColor")
public final class FormRecordAdapter extends BaseListAdapter<MessageInfo> {
	public FormRecordAdapter(List<MessageInfo> list, Context context) {
		super(list, context);
	}

	/**
	 * Item ids are simply positions, so they change when earlier items are removed.
	 */
	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A row view is inflated only when no recycled view is passed in.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.mContext).inflate(
					R.layout.adapter_tabs_flexi_form_base_showfrom_item, null);
		}

		TextView contentView = (TextView) convertView
				.findViewById(R.id.flexi_showForm_item_base_content);
		// The body is split on a fixed separator with every character escaped for the regex, and
		// the parts are rejoined with one backslash, e.g. three parts a, b, c display as "a\b\c";
		// a body without the separator is shown unchanged.
		String[] parts = this.listObject.get(position).getBody()
				.split("\\#\\^\\*\\+\\#");
		StringBuffer buffer = new StringBuffer();

		for (int k = 0; k < parts.length; ++k) {
			// No backslash follows the last part.
			if (k == parts.length - 1) {
				buffer.append(parts[k]);
			} else {
				buffer.append(parts[k]).append("\\");
			}
		}

		contentView.setText(buffer.toString());
		TextView dateView = (TextView) convertView
				.findViewById(R.id.flexi_showForm_item_base_date);
		dateView.setText(DateUtils
				.getLongFromString(this.listObject.get(position)
						.getSendDate()));
		TextView replyStatusView = (TextView) convertView
				.findViewById(R.id.flexi_showForm_item_bae_iscoming);
		// Status 10 shows the reply string in green; any other value shows the no-reply string in
		// red.
		if (this.listObject.get(position).getStatus() == 10) {
			replyStatusView.setText(this.mContext.getResources().getString(
					R.string.respone));
			replyStatusView.setTextColor(Color.parseColor("#2d9c0c"));
		} else {
			replyStatusView.setTextColor(Color.parseColor("#FF0000"));
			replyStatusView.setText(this.mContext.getResources().getString(
					R.string.no_reply));
		}

		return convertView;
	}
}
