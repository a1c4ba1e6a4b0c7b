package cn.tormerio.stub.server;

import static cn.tormerio.stub.server.Store.match;
import static cn.tormerio.stub.server.Store.obj;
import static cn.tormerio.stub.server.Store.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

// Shop: categories, products, orders, merchant phone. Data: shopCategories.<tabId> (L1 with children), products, orders,
// merchants.<tabId>. Products and orders are stored short; the replies fill in every key the app's VOs read.
@SuppressWarnings("unchecked")
public class ShopEndpoints {

	public static void register(ContentServer s) {
		Store st = s.store;
		s.on("tabs_getPhotoInfoTabCategory", req -> categories(st, req.paramIgnoreCase("customizeTabId"), null));
		s.on("tabs_getPhotoInfoTabCategoryFromL1toL2", req -> categories(st, req.paramIgnoreCase("customizeTabId"), req.param("categoryCode")));
		s.on("tabs_getZXProductListByCategory", req -> {
			List<Object> out = new ArrayList<>();
			for (Object o : st.list("products")) {
				Map<String, Object> p = (Map<String, Object>) o;
				if (enabled(p) && match(p, "customizeTabId", req.param("customizeTabId")) && match(p, "categoryCode", req.param("categoryCode"))
						&& match(p, "memberId", req.param("memberId"))) {
					out.add(product(p));
				}
			}
			return Store.page(out, req);
		});
		s.on("tabs_getZXProductDetail", req -> {
			Map<String, Object> p = Store.find(st.list("products"), "id", req.param("productId"));
			return enabled(p) ? product(p) : null;
		});
		s.on("tabs_getZXProductList", req -> {
			List<Object> out = new ArrayList<>();
			for (String id : req.param("productIds", "").split(",")) {
				Map<String, Object> p = Store.find(st.list("products"), "id", id);
				if (enabled(p)) {
					out.add(product(p));
				}
			}
			return out;
		});
		s.on("tabs_saveZXOrder", req -> {
			String[] ids = req.param("productIds", "").split(","), amounts = req.param("amount", "").split(",");
			if (req.param("memberId") == null) {
				return obj("status", 0, "reason", "请先登录");
			}
			if (req.param("personName") == null || req.param("personMobilePhone") == null || req.param("personAddress") == null) {
				return obj("status", 0, "reason", "请填写收货人、电话和地址");
			}
			List<Object> items = new ArrayList<>();
			for (int i = 0; i < ids.length; i++) {
				Map<String, Object> p = Store.find(st.list("products"), "id", ids[i]);
				int amount = i < amounts.length && amounts[i].matches("\\d+") ? Integer.parseInt(amounts[i]) : 0;
				if (!enabled(p) || amount < 1) {
					return obj("status", 0, "reason", "产品已下架或数量有误");
				}
				items.add(obj("productId", ids[i], "amount", amount));
			}
			String id = st.newId();
			String orderNO = new SimpleDateFormat("yyyyMMdd").format(new Date()) + id;
			st.list("orders").add(obj("id", id, "orderNO", orderNO, "memberId", req.param("memberId"), "projectId", req.param("projectId", ""),
					"status", 1, "payStatus", 0, "createDate", Store.now(), "personName", req.param("personName"),
					"personMobilePhone", req.param("personMobilePhone"), "postCode", req.param("postCode", ""),
					"personAddress", req.param("personAddress"), "items", items));
			return obj("status", 1, "orderNO", orderNO, "reason", "");
		});
		s.on("tabs_getZXOrderList", req -> {
			List<Object> out = new ArrayList<>();
			List<Object> orders = st.list("orders");
			for (int i = orders.size() - 1; i >= 0; i--) {
				Map<String, Object> o = (Map<String, Object>) orders.get(i);
				if (req.param("memberId") != null && str(o, "memberId").equals(req.param("memberId"))
						&& match(o, "status", req.param("status"))) {
					out.add(order(st, o));
				}
			}
			Map<String, Object> page = Store.page(out, req);
			page.put("params", obj("projectId", req.param("projectId", ""), "status", req.param("status", ""), "userName", req.param("memberId", "")));
			return page;
		});
		s.on("tabs_getZXOrderDetail", req -> {
			Map<String, Object> o = Store.find(st.list("orders"), "id", req.param("orderId"));
			return o == null ? null : order(st, o);
		});
		s.on("tabs_updateZXOrderStatus", req -> {
			Map<String, Object> o = Store.find(st.list("orders"), "id", req.param("orderId"));
			// only an unpaid order that has not been shipped may be cancelled
			if (o == null || !"5".equals(req.param("status")) || !"1".equals(str(o, "status")) || !"0".equals(str(o, "payStatus"))) {
				return obj("status", 0);
			}
			o.put("status", 5);
			o.put("cancelDate", Store.now());
			return obj("status", 1);
		});
		s.on("tabs_getAboutMerchant", req -> st.map("merchants").get(req.paramIgnoreCase("customizeTabId")));
	}

	static List<Object> categories(Store st, String tabId, String parent) {
		List<Object> out = new ArrayList<>();
		for (Object o : (List<Object>) st.map("shopCategories").getOrDefault(tabId, new ArrayList<>())) {
			Map<String, Object> c = (Map<String, Object>) o;
			if (parent == null) {
				out.add(obj("code", c.get("code"), "itemName", c.get("itemName")));
			} else if (parent.equals(str(c, "code"))) {
				return (List<Object>) c.getOrDefault("children", out);
			}
		}
		return out;
	}

	static boolean enabled(Map<String, Object> p) {
		return p != null && !Boolean.FALSE.equals(p.get("enable"));
	}

	static List<Object> images(Map<String, Object> p, boolean intVersion) {
		List<Object> out = new ArrayList<>();
		for (Object url : (List<Object>) p.getOrDefault("images", new ArrayList<>())) {
			out.add(obj("activationTime", "", "appProductVO", "", "createDate", "", "createName", "", "enable", true, "id", str(p, "id") + out.size(),
					"imageURL", url, "modifyName", "", "modifyTime", "", "title", "", "version", intVersion ? (Object) 0 : "0"));
		}
		return out;
	}

	static Map<String, Object> product(Map<String, Object> p) {
		Map<String, Object> out = obj("activationTime", "", "appId", "", "categoryCode", "", "categoryName", "", "createDate", "", "currency", "1",
				"customizeTabId", "", "enable", true, "id", "", "modifyName", "", "modifyTime", "", "price", "0", "productCode", str(p, "id"),
				"productId", str(p, "id"), "productType", "1", "productName", "", "rating", "0", "ratingLable", "评分", "remark", "", "unit", "",
				"unit_text", "");
		for (String k : out.keySet()) {
			if (p.containsKey(k)) {
				out.put(k, p.get(k));
			}
		}
		out.put("productImageVOList", images(p, false));
		return out;
	}

	static Map<String, Object> order(Store st, Map<String, Object> o) {
		List<Object> products = new ArrayList<>();
		double total = 0;
		for (Object i : (List<Object>) o.get("items")) {
			Map<String, Object> item = (Map<String, Object>) i;
			Map<String, Object> p = Store.find(st.list("products"), "id", str(item, "productId"));
			double price = Double.parseDouble(str(p, "price").isEmpty() ? "0" : str(p, "price"));
			int amount = Integer.parseInt(str(item, "amount"));
			total += price * amount;
			products.add(obj("productName", str(p, "productName"), "productCode", str(p, "id"), "amount", amount, "price", price,
					"productId", str(item, "productId"), "productType", "1", "productImageVOList", p == null ? new ArrayList<>() : images(p, true)));
		}
		return obj("id", str(o, "id"), "version", 0, "modifyName", "", "modifyTime", "", "activationTime", "", "createDate", str(o, "createDate"),
				"enable", true, "orderNO", str(o, "orderNO"), "subject", "", "projectId", str(o, "projectId"), "projectName", "", "payIDS", "",
				"bookingPeople", str(o, "personName"), "personName", str(o, "personName"), "personSex", 0, "personEmail", "", "payType", 1,
				"payStatus", Integer.parseInt(str(o, "payStatus")), "personMobilePhone", str(o, "personMobilePhone"),
				"personAddress", str(o, "personAddress"), "totalMoney", total, "payMoney", "1".equals(str(o, "payStatus")) ? total : 0,
				"cancelDate", str(o, "cancelDate"), "payDate", "", "status", Integer.parseInt(str(o, "status")), "remark", "", "productType", 1,
				"productOrderVOList", products);
	}
}
