/*
 * Keeps pushed messages in table messages of the SQLite file messages.db, one row per message
 * tagged with its tabId. An instance opens the database once and is scoped to one tab, listing
 * only rows not marked deleted in sendDate then _id order, newest first unless ascending is asked
 * for; the static addMessage opens and closes a connection of its own. Thumbnails and progress
 * bars live only in memory maps keyed by message id, and the instance's database access goes
 * through synchronized methods.
 */
package cn.tormerio.base.tabs.message_center;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.widget.ProgressBar;

import cn.tormerio.client.MessageInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地消息库：每个消息栏目的推送消息
 */
public class MessageProvider {
	/**
	 * One connection per instance, opened in the constructor.
	 */
	private final SQLiteDatabase db;
	private final String tabId;
	private final String order;
	private final Map<Long, Bitmap> thumbnails = new HashMap<Long, Bitmap>();
	private final Map<Long, ProgressBar> progressBars = new HashMap<Long, ProgressBar>();

	public MessageProvider(Context context, String tabId, boolean accending) {
		this.db = open(context);
		// Null becomes an empty tab id because rawQuery rejects null bind arguments.
		this.tabId = tabId == null ? "" : tabId;
		// The order fixes what a position means: descending, position 0 is the latest sendDate,
		// with the higher _id first on a tie.
		this.order = accending ? "sendDate ASC, _id ASC" : "sendDate DESC, _id DESC";
	}

	private static SQLiteDatabase open(Context context) {
		// Every open runs CREATE TABLE IF NOT EXISTS, so the first caller creates the table and
		// later calls leave an existing table and its columns as they are.
		SQLiteDatabase db = context.openOrCreateDatabase("messages.db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, tabId TEXT, mKey TEXT,"
				+ " title TEXT, body TEXT, sender TEXT, sendDate INTEGER, receivedDate INTEGER, attachmentLink TEXT,"
				+ " localLink TEXT, status INTEGER, isRead INTEGER, deleted INTEGER)");
		return db;
	}

	/** 保存一条新消息，已有同一 key 的消息时返回 -1 */
	public static synchronized long addMessage(Context context, String tabId, String mKey, String title, String body,
			String sender, long sendDate, String attachmentLink) {
		// Being static synchronized, this locks the class rather than an instance, so it can run
		// alongside an instance's queries on its separate connection.
		SQLiteDatabase db = open(context);
		try {
			// Duplicates are matched by tabId plus mKey, including rows marked deleted.
			Cursor c = db.rawQuery("SELECT _id FROM messages WHERE tabId=? AND mKey=?", new String[] { tabId, mKey });
			boolean known = c.moveToFirst();
			c.close();
			if (known) {
				return -1;
			}
			ContentValues v = new ContentValues();
			v.put("tabId", tabId);
			v.put("mKey", mKey);
			v.put("title", title);
			v.put("body", body);
			v.put("sender", sender);
			v.put("sendDate", sendDate);
			// receivedDate is the insert time, while sendDate comes from the caller.
			v.put("receivedDate", System.currentTimeMillis());
			v.put("attachmentLink", attachmentLink);
			// New rows start with status 0, unread and not deleted; insert returns the new _id, or
			// -1 on failure, the same value as for a duplicate.
			v.put("status", 0);
			v.put("isRead", 0);
			v.put("deleted", 0);
			return db.insert("messages", null, v);
		} finally {
			// The connection is closed on the duplicate path, the insert path and on exceptions
			// alike.
			db.close();
		}
	}

	public synchronized int getTotalCount() {
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM messages WHERE tabId=? AND deleted=0", new String[] { tabId });
		// COUNT always yields one row, so the 0 fallback only covers an empty cursor.
		int n = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		return n;
	}

	public synchronized MessageInfo getMessageAtPos(int position) {
		// Picks one row by OFFSET over the tab's non-deleted rows, e.g. position 2 skips two rows
		// and reads the third; past the end the cursor is empty and null is returned. Each call
		// queries afresh, so positions shift when rows are added or deleted.
		Cursor c = db.rawQuery("SELECT _id, mKey, title, body, sender, sendDate, receivedDate, attachmentLink, localLink,"
				+ " status, isRead FROM messages WHERE tabId=? AND deleted=0 ORDER BY " + order + " LIMIT 1 OFFSET "
				+ position, new String[] { tabId });
		MessageInfo m = null;
		if (c.moveToFirst()) {
			// Column indexes follow the SELECT list; isRead 1 becomes true and any other value
			// false.
			m = new MessageInfo(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
					c.getLong(5), c.getLong(6), c.getString(7), c.getString(8), c.getInt(9), c.getInt(10) == 1);
			// The thumbnail comes from the memory map and is null when none was set.
			m.setThumbnail(thumbnails.get(m.getId()));
		}
		c.close();
		return m;
	}

	private synchronized void update(long id, String column, Object value) {
		ContentValues v = new ContentValues();
		// Every value is written as its text, and SQLite's INTEGER column affinity turns numeric
		// text back into a number, e.g. status 1 is sent as "1" and stored as 1.
		v.put(column, String.valueOf(value));
		// Rows are matched by _id only, not by tab, so any instance can update any message.
		db.update("messages", v, "_id=?", new String[] { String.valueOf(id) });
	}

	public void setMessageStatus(long id, int status) {
		update(id, "status", status);
	}

	public void setMessageRead(long id) {
		update(id, "isRead", 1);
	}

	/** 附件下载完成：记下本地路径 */
	public void setAttachmentLocalLink(long id, String localLink) {
		update(id, "localLink", localLink);
		// Status 1 is written after the path, so a row reads as done only once its path is stored.
		setMessageStatus(id, 1);
	}

	/** 删除的消息只做标记，再次下载时不会重新出现 */
	public void deleteMessage(long id) {
		// The row stays in the table and only its thumbnail leaves memory.
		update(id, "deleted", 1);
		thumbnails.remove(id);
	}

	/**
	 * Map entries stay until replaced for the same id; only deleteMessage removes a thumbnail.
	 */
	public synchronized void setThumbnail(long id, Bitmap bitmap) {
		thumbnails.put(id, bitmap);
	}

	public synchronized void addProgressBar(long id, ProgressBar progressBar) {
		progressBars.put(id, progressBar);
	}

	public synchronized ProgressBar findProgressBarById(long id) {
		return progressBars.get(id);
	}
}
