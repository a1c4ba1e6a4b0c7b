/*
 * Opens the app's SQLite database through OrmLite, creates its entity tables and hands out one DAO
 * per entity. Each getter builds its DAO the first time it is asked and returns the cached one
 * afterwards, so callers that share one helper also share its DAOs. onCreate and onUpgrade both
 * lead to the same table-creation step.
 */
package cn.tormerio.base.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.tormerio.base.database.entity.CacheArticle;
import cn.tormerio.base.database.entity.DaoEntity;
import cn.tormerio.base.database.entity.LBS_COUPON;
import cn.tormerio.base.database.entity.SQEntity;
import cn.tormerio.base.vo.ForumListDetail;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.ShoppingCart;
import cn.tormerio.shell.liuanqicheweixiu.R;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * App数据库助手类
 *
 */
public class AppDatabaseHelper extends OrmLiteSqliteOpenHelper {
	
	/**
	 * Each DAO field starts null, is filled by its getter on the first request, and is then reused
	 * for the life of this helper.
	 */
	private Dao<DaoEntity, Integer> videoDao = null; 				// 视频访问接口
	private Dao<LBS_COUPON, Integer> lbsCouponDao = null;
	private Dao<CacheArticle, Integer> cacheArticleDao = null;
	private Dao<ShoppingCart, Integer> shoppingCartDao = null;
	private Dao<SQEntity, Integer> sqEntityDao = null;
	private Dao<SQPageInfo, Integer> sqPageInfoDao = null;
	private Dao<ForumListDetail, Integer> forumDetailDao = null;

	/**
	 * 构造函数
	 * 
	 * @param context 上下文
	 */
	public AppDatabaseHelper(Context context) {
		// Opens AppTemplate.db at schema version 2, so onUpgrade runs on a device that holds an
		// older version. The raw resource supplies OrmLite's table configuration.
		super(context, "AppTemplate.db", null, 2, R.raw.ormlite_config);
	}
	/**
	 * 关闭数据库连接
	 */
	@Override
	public void close() {
		super.close();
	}
	/**
	 * 获取缓存表访问接口
	 */
	public Dao<CacheArticle, Integer> getCacheDao() throws SQLException {
		// If getDao throws, the SQLException reaches the caller and the field stays null, so the
		// next call tries again.
		if (cacheArticleDao == null) {
			cacheArticleDao = getDao(CacheArticle.class);
		}
		return cacheArticleDao;
	}
	/**
	 * 获取评论列表访问接口
	 */
	public Dao<ForumListDetail, Integer> getForumDetailCommentDao() throws SQLException {
		if (forumDetailDao == null) {
			forumDetailDao = getDao(ForumListDetail.class);
		}
		return forumDetailDao;
	}
	/**
	 * 获得LBS表的访问接口
	 * 
	 * @return LBS表的访问接口
	 * @throws SQLException SQLException
	 */
	public Dao<LBS_COUPON, Integer> getLbsDao() throws SQLException {
		if (lbsCouponDao == null) {
			lbsCouponDao = getDao(LBS_COUPON.class);
		}
		return lbsCouponDao;
	}
	/**
	 * 获得订单表的访问接口
	 * 
	 * @return 购物车表的访问接口
	 * @throws SQLException SQLException
	 */
	public Dao<ShoppingCart, Integer> getOrdersDao() throws SQLException {
		// Returns the DAO for the ShoppingCart entity, built with the same lazy pattern as the
		// other getters.
		if (shoppingCartDao == null) {
			shoppingCartDao = getDao(ShoppingCart.class);
		}
		return shoppingCartDao;
	}
	/**
	 * 收藏表访问接口
	 */
	public Dao<SQEntity, Integer> getSQEntityDao() throws SQLException {
		if (sqEntityDao == null) {
			sqEntityDao = getDao(SQEntity.class);
		}
		return sqEntityDao;
	}
	/**
	 * SQPageInfo表访问接口
	 */
	public Dao<SQPageInfo, Integer> getSQPageInfoDao() throws SQLException {
		if (sqPageInfoDao == null) {
			sqPageInfoDao = getDao(SQPageInfo.class);
		}
		return sqPageInfoDao;
	}
	/**
	 * 获取视频表访问接口
	 * 
	 * @return 视频表访问接口
	 * @throws SQLException SQLException
	 */
	public Dao<DaoEntity, Integer> getVideoDao() throws SQLException {
		if (videoDao == null) {
			videoDao = getDao(DaoEntity.class);
		}
		return videoDao;
	}
	/**
	 * 当数据库首次被创建时调用
	 */
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		// Each table is created only if it is absent, so running this on an existing database adds
		// missing tables and leaves existing rows alone.
		try {
			Log.i(AppDatabaseHelper.class.getName(), "onCreate");
			TableUtils.createTableIfNotExists(connectionSource, DaoEntity.class);
			TableUtils.createTableIfNotExists(connectionSource, LBS_COUPON.class);
			TableUtils.createTableIfNotExists(connectionSource, CacheArticle.class);
			TableUtils.createTableIfNotExists(connectionSource, ShoppingCart.class);
			TableUtils.createTableIfNotExists(connectionSource, DaoEntity.class);
			TableUtils.createTableIfNotExists(connectionSource, LBS_COUPON.class);
			TableUtils.createTableIfNotExists(connectionSource, CacheArticle.class);
			TableUtils.createTableIfNotExists(connectionSource, SQEntity.class);
			TableUtils.createTableIfNotExists(connectionSource, SQPageInfo.class);
			TableUtils.createTableIfNotExists(connectionSource, ForumListDetail.class);
		} catch (Exception e) {
			Log.e(AppDatabaseHelper.class.getName(), "Can't create database", e);
			// Rethrowing as a RuntimeException makes opening the database fail, instead of going
			// on with tables missing.
			throw new RuntimeException(e);
		}
	}
	/**
	 * 当数据库升级版本时调用
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource,
			int oldVersion,
			int newVersion) {
		try {
			Log.i(AppDatabaseHelper.class.getName(), "onUpgrade");
			// Upgrading reuses onCreate: tables that are new get created, while existing tables
			// are neither dropped nor altered.
			onCreate(database, connectionSource);
		} catch (Exception e) {
			Log.e(AppDatabaseHelper.class.getName(), "Can't drop databases", e);
			throw new RuntimeException(e);
		}
	}
	/**
	 * 初始化视频表和LBS表的访问接口
	 */
	public void upgradeTable() {
		// Forces the video and LBS DAOs to be created now. A failure is printed and swallowed,
		// which leaves those fields null so their getters retry later.
		try {
			getVideoDao();
			getLbsDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
