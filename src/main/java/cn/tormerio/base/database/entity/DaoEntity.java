/*
 * OrmLite entity for table tb_video whose only column is a database-generated id.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_video")
public class DaoEntity {

	@DatabaseField(generatedId = true)
	private int id;
}
