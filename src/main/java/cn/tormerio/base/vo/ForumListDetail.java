/*
 * ORMLite-mapped row holding a forum entry's title and creation date; the database assigns id on
 * insert.
 */
package cn.tormerio.base.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_ForumListDetail")
public class ForumListDetail {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String title;
	@DatabaseField
	private String createDate;

	public String getTitle() {
		return title;
	}

	public String getCreateDate() {
		return createDate;
	}
}
