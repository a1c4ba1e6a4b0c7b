/*
 * Stores favourites as SQEntity rows and answers queries about them: whether a product is saved,
 * one page of saved items for a tab, and whether a page lies past the end. collect works as a
 * toggle: it deletes a product that is already saved, or inserts a new row built from the request
 * map. All methods share one static AppDatabaseHelper, created from the Context of whichever call
 * first finds it missing. The shared instance comes from defaultDao.
 */
package cn.tormerio.base.database;

import android.content.Context;

import cn.tormerio.base.database.entity.SQEntity;
import cn.tormerio.base.vo.SQPageInfo;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统一管理数据库表操作类，本类处理的是收藏表
 * 
 */
public final class CollectionManager {
    private static CollectionManager instance;
    /**
     * Guards only the creation of the instance in defaultDao; the database methods take no lock.
     */
    private static final Object LOCK = "AppsCacheManager";

    // 数据库助手
    private static AppDatabaseHelper dbHelper;

    /**
     * 收藏管理器，对收藏表进行插入、删除或查询操作。
     */
    private CollectionManager() {
    }

    /**
     * 获取此类的默认实例
     * 
     * @return 此类的默认实例
     */
	public static CollectionManager defaultDao() {
        // The null check and the creation sit inside the lock, so concurrent first calls get the
        // same instance.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new CollectionManager();
            }
        }
        return instance;
    }

    /**
     * 取消收藏
     * 
     * @param context 上下文
     * @param detailParams 参数Map
     * @return 是否取消成功
     */
    public boolean cancelCollect(Context context, Map<String, String> detailParams) {
        // The helper is built once from the first caller's Context and then shared by every method
        // here.
        if (dbHelper == null) {
            dbHelper = new AppDatabaseHelper(context);
        }
        boolean state = false;
        try {
            // Deletes every row with this productId. A productId that matches no row still returns
            // true, since success only means that no exception was thrown.
            String productId = detailParams.get("productId");
            // 执行删除语句
            dbHelper.getSQEntityDao().executeRaw("DELETE FROM tb_sqArticle where productId=?", productId);
            state = true;
        } catch (Exception e) {
            e.printStackTrace();
            state = false;
        }
        return state;
    }

    /**
     * 收藏
     * 
     * @param context App的全局Context
     * @param detailParams 参数Map
     * @return 1 已收藏，3 已取消收藏，2 取消收藏失败，0 出错
     */
    public int collect(Context context, Map<String, String> detailParams) {
        if (dbHelper == null) {
            dbHelper = new AppDatabaseHelper(context);
        }
        int state = 0;
        try {
            // Return codes traced: a product that is already saved and is deleted without error
            // gives 3. If the delete throws, cancelCollect catches it and returns false, so
            // collect gives 2. A new product that is inserted gives 1.
            String productId = detailParams.get("productId");
            // 先查询是否已加入收藏
            if (isCollected(context, productId)) {
                // 如果已收藏，取消收藏
                if (cancelCollect(context, detailParams)) {
                    state = 3;
                } else {
                    state = 2;
                }
            }
            else {
	            // Keys that are missing from the map become null fields in the new row.
	            String tabId = detailParams.get("tabId");
	            String picture = detailParams.get("picture");
	            String title = detailParams.get("title");
	            String briefDescription = detailParams.get("briefDescription");
	            String detailDescription = detailParams.get("detailDescription");
	            String isRecommend = detailParams.get("isRecommend");
	            String isAdvertisement = detailParams.get("isAdvertisement");
	            String address = detailParams.get("address");
	            String phone = detailParams.get("phone");
	            String key1 = detailParams.get("key1");
	            String key2 = detailParams.get("key2");
	            String key3 = detailParams.get("key3");
	            String key4 = detailParams.get("key4");
	            String key5 = detailParams.get("key5");
	            SQEntity entity = new SQEntity();
	            entity.setProductId(productId);
	            entity.setTabId(tabId);
	            entity.setPicture(picture);
	            entity.setTitle(title);
	            entity.setBriefDescription(briefDescription);
	            entity.setDetailDescription(detailDescription);
	            entity.setIsRecommend(isRecommend);
	            entity.setPhone(phone);
	            entity.setKey1(key1);
	            entity.setKey2(key2);
	            entity.setKey3(key3);
	            entity.setKey4(key4);
	            entity.setKey5(key5);
	            entity.setAddress(address);
	            entity.setIsAdvertisement(isAdvertisement);
	            // 执行插入数据语句
	            dbHelper.getSQEntityDao().create(entity);
	            
	            // Reached only after create returns; an insert failure jumps to the catch and
	            // yields 0.
	            state = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            state = 0;
        }
        return state;
    }
    
    /**
     * 查询收藏
     * 
     * @param context App的全局Context
     * @param tabId 标签ID
     * @param page 当前页
     * @param psize 每页显示条数
     * @return 文章列表
     */
    public List<SQPageInfo> getCollectList(Context context, String tabId, int page, int psize) {
        if (dbHelper == null) {
            dbHelper = new AppDatabaseHelper(context);
        }
        // Never returns null. If a conversion throws partway through, the list keeps the items
        // added before the failure.
        List<SQPageInfo> list = new ArrayList<SQPageInfo>();
        try {
            QueryBuilder<SQEntity, Integer> qb = dbHelper.getSQEntityDao().queryBuilder();
            Where<SQEntity, Integer> where = qb.where();
            where.eq("tabId", tabId);
            qb.setWhere(where);
            // Pages are 1-based: page 3 with psize 10 gives start 20, so rows 21 to 30 in
            // descending id order are returned.
            int start = (page - 1) * psize;
            List<SQEntity> sqNewsList = qb.orderBy("id", false).offset((long) start).limit((long) psize).query();
            if (sqNewsList != null) {
                for (int i = 0; i < sqNewsList.size(); i++) {
                    list.add(sqNewsList.get(i).toSQPageInfo());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
	}
    
    /**
     * 判断文章是否已经收藏
     * 
     * @param context App的全局Context
     * @param productId 产品ID
     * @return 是否已经收藏
     */
	public boolean isCollected(Context context, String productId) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
        try {
            Dao<SQEntity, Integer> sqDao = dbHelper.getSQEntityDao();
            // 构建参数
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("productId", productId);
            // Matches rows by exact productId; any exception is treated as "not collected".
            List<SQEntity> items = sqDao.queryForFieldValues(params);
            if ((items != null) && (items.size() > 0)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
	
    /**
     * Runs the same page query as getCollectList and reports whether that page is empty, not
     * whether more pages follow. With 25 rows and psize 10, page 3 gives false and page 4 gives
     * true. A query error also gives true.
     */
    public boolean isLastPage(Context context, String tabId, int page, int psize) {
    	if (dbHelper == null) {
            dbHelper = new AppDatabaseHelper(context);
        }
    	try {
    		QueryBuilder<SQEntity, Integer> builder = dbHelper.getSQEntityDao().queryBuilder();
            Where<SQEntity, Integer> where = builder.where();
            where.eq("tabId", tabId);
            builder.setWhere(where);
            int start = (page - 1) * psize;
            List<SQEntity> sqNewsList = builder.orderBy("id", false).offset((long) start).limit((long) psize).query();
            if(sqNewsList!=null&&sqNewsList.size()>0){
            	return false;
            }else{
            	return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    	return true;
    }
    
}
