/*
 * Per-row holder of the title, info and body labels, image views, attachment layout, buttons and
 * progress bar of a message list row, plus an int type kept behind a getter and setter.
 */
package cn.tormerio.base.tabs.message_center;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

final class MessageViewHolder {
	TextView titleLabel;
	TextView infoLabel;
	TextView bodyLabel;
	ImageView readImage;
	ImageView statusImage;
	ImageView thumbnailButton;
	LinearLayout attachmentLayout;
	Button openFileButton;
	Button downloadFileButton;
	ProgressBar progressBar;
	private int type;

	int getType() {
		return type;
	}

	void setType(int type) {
		this.type = type;
	}
}
