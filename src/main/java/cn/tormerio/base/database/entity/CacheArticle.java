/*
 * OrmLite entity for table tb_CacheArticle holding a cached JSON text together with the url,
 * tabId, key1, key2 and page number it belongs to; the id is generated by the database on insert.
 * Only json has a getter, the other columns are only set here.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_CacheArticle")
public class CacheArticle {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String url;
	@DatabaseField
	private String tabId;
	@DatabaseField
	private String json;
	@DatabaseField
	private String key1;
	@DatabaseField
	private String key2;
	@DatabaseField
	private int currentPage;

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTabId(String tabId) {
		this.tabId = tabId;
	}

	public void setKey1(String key1) {
		this.key1 = key1;
	}

	public void setKey2(String key2) {
		this.key2 = key2;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
}
