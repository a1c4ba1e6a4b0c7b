/*
 * Adapter that draws the message list from a MessageProvider set through setMessProvider. When the
 * provider holds no messages, the list reports one row and shows a "no message" placeholder.
 * Otherwise each row shows a message's title, send date, body, read marker, status icon and
 * optional attachment area. View holders carry a type (0 empty, 1 incoming, 2 outgoing), and a
 * recycled view is reused only for a row of the same type. downloadAttachment marks a message as
 * downloading in the provider, stores a progress bar there for getView to attach, and starts the
 * download through the image cache.
 */
package cn.tormerio.base.tabs.message_center;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.tormerio.client.MessageInfo;
import cn.tormerio.shell.liuanqicheweixiu.R;

import com.common.image.ImageCache;
import com.common.image.ImageDownloader;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MessageListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	protected Context context;
	ImageDownloader imageDownloader;
	MessageProvider messProvider;
	/**
	 * All three cell layouts start as the same incoming layout; the setters let callers give
	 * incoming, outgoing or normal rows their own layout.
	 */
	private int normalCellLayout;
	private int incomingCellLayout;
	private int outgoingCellLayout;

	public MessageListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		imageDownloader = new ImageDownloader(this.context);

		normalCellLayout = this.context.getResources().getIdentifier(
				"adapter_base_message_center_incoming", "layout",
				this.context.getPackageName());
		incomingCellLayout = normalCellLayout;
		outgoingCellLayout = normalCellLayout;

	}

	/**
	 * Synchronized on the adapter, so two download requests never set up their status and progress
	 * bar at the same time.
	 */
	final synchronized void downloadAttachment(String aLink, long messId) {
		Handler mHandler = new DownloadHandler(this);

		ImageCache mImageCache = ImageCache.getInstance(context);
		// Status 2 means "downloading": on the next bind, getView hides the download button and
		// attaches this message's progress bar.
		messProvider.setMessageStatus(messId, 2);
		// Inflated without a parent so getView can add it to whichever row currently shows this
		// message.
		ProgressBar newPb = (ProgressBar) inflater
				.inflate(
						R.layout.fragment_base_message_center_base_operation_progressbar,
						null);

		// The provider keeps the bar keyed by message id, which lets findProgressBarById hand the
		// same bar to a recycled row later.
		messProvider.addProgressBar(messId, newPb);

		mHandler.sendEmptyMessage(1);
		mImageCache.downloadImageFromUrl(aLink, newPb,
				new DownloadCallback(this, messId, mHandler));
	}

	/**
	 * Never returns less than 1. A null provider or a total of 0 gives one placeholder row, while
	 * a total of 5 gives 5.
	 */
	public final int getCount() {
		int count = 1;
		if (getMessProvider() != null) {
			int totalCount = getMessProvider().getTotalCount();
			if (totalCount > 0) {
				count = totalCount;
			}
		}
		return count;
	}

	/**
	 * Items are not exposed through the adapter; getView reads each message from the provider by
	 * position.
	 */
	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final MessageProvider getMessProvider() {
		return messProvider;
	}

	public final int getNormalCellLayout() {
		return normalCellLayout;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled view carries its holder as a tag, and the holder's type decides whether the
		// view can be reused.
		MessageViewHolder holder = view != null ? (MessageViewHolder) view.getTag() : null;
		if (getMessProvider().getTotalCount() <= 0) { // 显示消息框没有内容的情况
			// A recycled view is reused only if it already shows the placeholder (type 0);
			// otherwise a fresh placeholder view is inflated.
			if (holder == null || holder.getType() != 0) {
				holder = new MessageViewHolder();
				holder.setType(0); // 0 表示为 消息框没消息
				int messageCellLayout = context
						.getResources()
						.getIdentifier(
								"adapter_base_message_center_nomessage",
								"layout", context.getPackageName());

				view = inflater.inflate(messageCellLayout, null);
				holder.bodyLabel = (TextView) view.findViewById(R.id.bodyLabel);
				view.setTag(holder);
				// The text is set only when the placeholder is built, because a reused type-0 view
				// already shows it.
				holder.bodyLabel.setText(context.getResources().getString(
						R.string.message_center_noMessageForNow)); // 还未接收到消息
			}
		} else {
			MessageInfo message = getMessProvider().getMessageAtPos(position);
			// Returns null instead of a view when the provider has no message at this position.
			if (message == null)
				return null;

			// Incoming and outgoing rows use separate layouts and holder types (1 and 2), so a
			// recycled incoming row is never rebound as an outgoing one or the reverse.
			if (message.isIncoming()) {
				if (holder == null || holder.getType() != 1) {
					holder = new MessageViewHolder();
					view = inflater.inflate(incomingCellLayout, null);
					holder.setType(1);// 1 表示新到的消息
					holder.titleLabel = (TextView) view
							.findViewById(R.id.titleLabel);
					holder.infoLabel = (TextView) view
							.findViewById(R.id.infoLabel);
					holder.bodyLabel = (TextView) view
							.findViewById(R.id.bodyLabel);
					holder.readImage = (ImageView) view
							.findViewById(R.id.messageReadImage);
					holder.statusImage = (ImageView) view
							.findViewById(R.id.statusImage);
					holder.attachmentLayout = (LinearLayout) view
							.findViewById(R.id.attachment_layout);
					holder.thumbnailButton = (ImageView) view
							.findViewById(R.id.thumbnailButton);
					holder.openFileButton = (Button) view
							.findViewById(R.id.openFileButton);
					holder.downloadFileButton = (Button) view
							.findViewById(R.id.downloadFileButton);
					view.setTag(holder);
				}
			} else {
				if (holder == null || holder.getType() != 2) {
					holder = new MessageViewHolder();
					view = inflater.inflate(outgoingCellLayout, null);
					holder.setType(2); // 2 表示已经发送的消息
					holder.titleLabel = (TextView) view
							.findViewById(R.id.titleLabel);
					holder.infoLabel = (TextView) view
							.findViewById(R.id.infoLabel);
					holder.bodyLabel = (TextView) view
							.findViewById(R.id.bodyLabel);
					holder.readImage = (ImageView) view
							.findViewById(R.id.messageReadImage);
					holder.statusImage = (ImageView) view
							.findViewById(R.id.statusImage);
					holder.attachmentLayout = (LinearLayout) view
							.findViewById(R.id.attachment_layout);

					holder.thumbnailButton = (ImageView) view
							.findViewById(R.id.thumbnailButton);
					holder.openFileButton = (Button) view
							.findViewById(R.id.openFileButton);
					holder.downloadFileButton = (Button) view
							.findViewById(R.id.downloadFileButton);
					view.setTag(holder);
				}
			}
			// All binding runs inside one try block. An exception is only logged and leaves the
			// row partly updated.
			try {
				SimpleDateFormat simpleDateFmt = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				holder.titleLabel
						.setText(message.getTitle() == null ? context
								.getResources().getString(
										R.string.APPS123APN_noTitle) : message
								.getTitle());

				// Clears state left over from the message this recycled row showed before: the
				// status icon is made visible, the old progress bar is detached, and both buttons
				// are hidden.
				holder.statusImage.setVisibility(View.VISIBLE);
				if (holder.progressBar != null) {
					holder.attachmentLayout.removeView(holder.progressBar);
				}
				holder.openFileButton.setVisibility(View.GONE);
				holder.downloadFileButton.setVisibility(View.GONE);
				// A message whose key equals the welcome_word string gets no status icon; the
				// fragment also refuses to delete such messages.
				if (!TextUtils.isEmpty(message.getmKey())
						&& message.getmKey().equals(
								context.getResources().getString(
										R.string.welcome_word))) {
					holder.statusImage.setVisibility(View.INVISIBLE);
				}
				// Status icon mapping: 2 shows "away" (downloading), 1 shows "online" only for
				// outgoing messages, and 3 shows a delete icon. Anything else hides the icon, so
				// an incoming message with status 1 shows none.
				if (message.getStatus() == 2) {

					holder.statusImage
							.setImageResource(android.R.drawable.presence_away);

				} else if (message.getStatus() == 1
						&& !message.isIncoming()) {
					holder.statusImage
							.setImageResource(android.R.drawable.presence_online);

				} else if (message.getStatus() == 3) {
					holder.statusImage.setImageResource(android.R.drawable.ic_delete);

				} else {
					holder.statusImage.setVisibility(View.INVISIBLE);
				}

				String attachmentWebLink = message.getAttachmentLink();
				// The attachment area appears only for a non-blank link. Height goes back to
				// WRAP_CONTENT because an earlier binding of this row may have collapsed it to 0.
				if (attachmentWebLink != null
						&& attachmentWebLink.trim().length() > 0) {

					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.attachmentLayout
							.getLayoutParams();
					params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
					holder.attachmentLayout.setLayoutParams(params);
					holder.attachmentLayout.setVisibility(View.VISIBLE);

					Bitmap bitmap = message.getThumbnail();

					// A missing thumbnail is replaced by the broken-file image and stored on both
					// the message and the provider, so later binds find a bitmap already set.
					if (bitmap == null) {
						bitmap = BitmapFactory.decodeResource(
								context.getResources(),
								R.drawable.apps123_share_broken_file);
						message.setThumbnail(bitmap);
						getMessProvider().setThumbnail(message.getId(),
								bitmap);

					}

					holder.thumbnailButton.setImageBitmap(bitmap);

					// The download button is offered only for incoming messages with no local
					// copy. Its listener carries the link and message id.
					if (message.isIncoming()
							&& message.getAttachmentLocalLink() == null) {
						holder.downloadFileButton.setVisibility(View.VISIBLE);
						String aLink = message.getAttachmentLink();
						long messId = message.getId();

						holder.downloadFileButton
								.setOnClickListener(new DownloadClickListener(
										this, aLink, messId));
					}
					// Status 2 overrides the button and attaches the provider's progress bar from
					// downloadAttachment. Status 1 (downloaded) instead shows the open button
					// bound to the local path.
					if (message.getStatus() == 2) {
						holder.downloadFileButton.setVisibility(View.GONE);

						ProgressBar pBar = getMessProvider()
								.findProgressBarById(message.getId());
						holder.progressBar = pBar;
						if (holder.progressBar != null)
							holder.attachmentLayout.addView(pBar);
					} else if (message.getStatus() == 1) {
						holder.downloadFileButton.setVisibility(View.GONE);
						holder.openFileButton.setVisibility(View.VISIBLE);
						holder.openFileButton
								.setOnClickListener(new OpenAttachmentListener(
										this, message
												.getAttachmentLocalLink()));
					}

				} else {
					// With no attachment, the area is hidden and its height set to 0, so the row
					// reserves no space for it.
					holder.attachmentLayout.setVisibility(View.INVISIBLE);
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.attachmentLayout
							.getLayoutParams();
					params.height = 0;
					holder.attachmentLayout.setLayoutParams(params);
				}

				// The list shows the send date, while the detail page shows the received date.
				holder.infoLabel.setText(simpleDateFmt.format(new Date(message
						.getSendDate())));
				holder.bodyLabel.setText(message.getBody());
				// The body is made non-focusable so taps on the row reach the ListView's item
				// click and long-click listeners.
				holder.bodyLabel.setFocusable(false);
				holder.bodyLabel.setFocusableInTouchMode(false);
				// Layout widths are in pixels: an unread message shows a 20-pixel marker, and a
				// read one collapses it to 0.
				if (message.isRead()) {
					holder.readImage.getLayoutParams().width = 0;
				} else {
					holder.readImage.getLayoutParams().width = 20;
				}
			} catch (Exception err) {
				err.printStackTrace();
			}

		}

		return view;
	}

	/**
	 * Layout changes affect only rows inflated afterwards; recycled rows keep their layout as long
	 * as their holder type matches.
	 */
	public final void setIncomingCellLayout(int incomingCellLayout) {
		this.incomingCellLayout = incomingCellLayout;
	}

	public final void setMessProvider(MessageProvider messProvider) {
		this.messProvider = messProvider;
	}

	public final void setNormalCellLayout(int normalCellLayout) {
		this.normalCellLayout = normalCellLayout;
	}

	public final void setOutgoingCellLayout(int outgoingCellLayout) {
		this.outgoingCellLayout = outgoingCellLayout;
	}
}
