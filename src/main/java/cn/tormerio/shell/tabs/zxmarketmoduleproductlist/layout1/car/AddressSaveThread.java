/*
 * Saves the consignee's name, phone, postcode and address from the order-list detail fragment into
 * the "Buyaddress" config group. It then deletes the temporary ShoppingCart row whose recordId
 * equals the fragment's remark. All of this happens in run(), so it leaves the caller's thread
 * only when the thread is started.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.vo.nh.ShoppingCart;

import java.util.List;

/**
 * 保存收货人信息并删除临时记录的线程
 */
final class AddressSaveThread extends Thread {

	final ZXMarketModuleLayout1_OrdersList_DetailFragment fragment;
	
	AddressSaveThread(ZXMarketModuleLayout1_OrdersList_DetailFragment fragment) {
		super();
		this.fragment = fragment; 
	}

	@Override
	public final void run() {
    	/**保存收货人*/
		ConfigUtils.saveConfig(fragment.context, "Buyaddress", "BookerName", fragment.consigneeName, 5, true);
    	/**保存手机*/
		ConfigUtils.saveConfig(fragment.context, "Buyaddress", "BookerPhone", fragment.consigneePhone, 5, true);
		/**保存邮编*/
		ConfigUtils.saveConfig(fragment.context, "Buyaddress", "BookerPostCode", fragment.postCode, 5, true);
		/**保存收货人地址*/
		ConfigUtils.saveConfig(fragment.context, "Buyaddress", "BookerAddress", fragment.deliveryAddress, 5, true);
		
		// 删除临时记录的收货人信息
		List<ShoppingCart> result;
		try {
			/** 线程内根据ID查询表信息，如果查到对应表信息，则删除该表信息*/
			result = fragment.ordersDao.queryForEq("recordId", fragment.remark);
			// Only the first matching row is deleted, and a null or empty result skips deletion.
			if(result != null && result.size() > 0){
				fragment.ordersDao.delete(result.get(0));
			}
		} catch (Exception e) {
			// A query or delete failure is only printed; the four config values above are already
			// saved by then.
			e.printStackTrace();
		}
	}

}
