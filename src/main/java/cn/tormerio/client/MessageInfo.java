/*
 * Value object for one message shown to the user: ids, texts, send and receive times, remote and
 * local attachment links, a status code and a read flag. Only the thumbnail can change after
 * construction.
 */
package cn.tormerio.client;

import android.graphics.Bitmap;

public class MessageInfo {
	private long id;
	private int status;
	/**
	 * Defaults to true and has no setter, so every instance reports itself as incoming.
	 */
	private boolean incoming = true;
	private boolean read;
	private String title;
	private String body;
	private String sender;
	private long sendDate;
	private long receivedDate;
	private String attachmentLink;
	private String attachmentLocalLink;
	private Bitmap thumbnail;
	private String mKey;

	/**
	 * Short form: title, sender, key, receive time and attachment links stay null or 0, and read
	 * is false.
	 */
	public MessageInfo(long id, String body, long sendDate, int status) {
		this.id = id;
		this.body = body;
		this.sendDate = sendDate;
		this.status = status;
	}

	/**
	 * Full form; it delegates to the short constructor first, so id, body, send date and status
	 * are set in one place.
	 */
	public MessageInfo(long id, String mKey, String title, String body, String sender, long sendDate, long receivedDate,
			String attachmentLink, String attachmentLocalLink, int status, boolean read) {
		this(id, body, sendDate, status);
		this.mKey = mKey;
		this.title = title;
		this.sender = sender;
		this.receivedDate = receivedDate;
		this.attachmentLink = attachmentLink;
		this.attachmentLocalLink = attachmentLocalLink;
		this.read = read;
	}

	public long getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public boolean isIncoming() {
		return incoming;
	}

	public boolean isRead() {
		return read;
	}

	public String getTitle() {
		return title;
	}

	public String getBody() {
		return body;
	}

	public String getSender() {
		return sender;
	}

	public long getSendDate() {
		return sendDate;
	}

	public long getReceivedDate() {
		return receivedDate;
	}

	public String getAttachmentLink() {
		return attachmentLink;
	}

	public String getAttachmentLocalLink() {
		return attachmentLocalLink;
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}

	/**
	 * The only mutable field, so a bitmap decoded later can be attached to an existing instance.
	 */
	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getmKey() {
		return mKey;
	}
}
