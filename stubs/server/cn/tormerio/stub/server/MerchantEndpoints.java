package cn.tormerio.stub.server;

import static cn.tormerio.stub.server.Store.match;
import static cn.tormerio.stub.server.Store.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Merchant directory: branches (branch keys plus tabId, categoryCode, subCategory, provinceId, cityId, area), filtered by
// category, sub-category, province, city, district or keyword; regions (provinces > cities > districts). Categories, the
// owner's products and the company page are ShopEndpoints' (shopCategories, products by memberId, merchants).
@SuppressWarnings("unchecked")
public class MerchantEndpoints {

	public static void register(ContentServer s) {
		Store st = s.store;
		Endpoint branches = req -> {
			List<Object> out = new ArrayList<>();
			String key = req.param("searchKey");
			for (Object o : st.list("branches")) {
				Map<String, Object> b = (Map<String, Object>) o;
				if (str(b, "tabId").equals(req.paramIgnoreCase("customizeTabId")) && match(b, "categoryCode", req.param("categoryId"))
						&& match(b, "subCategory", req.param("photoTabInfoId")) && match(b, "provinceId", req.param("provinceId"))
						&& match(b, "cityId", req.param("cityId")) && match(b, "area", req.param("area"))
						&& (key == null || str(b, "branchName").contains(key) || str(b, "address").contains(key))) {
					out.add(b);
				}
			}
			return Store.page(out, req);
		};
		s.on("tabs_getBranchList", branches);
		s.on("mctab_searchBranch", branches);
		s.on("tabs_getSingleBranchInfo", req -> Store.find(st.list("branches"), "id", req.param("tabContentId")));
		s.on("mctab_getBranchProvinces", req -> {
			List<Object> out = new ArrayList<>();
			for (Object p : st.list("regions")) {
				if (Store.find(st.list("branches"), "provinceId", str((Map<String, Object>) p, "id")) != null) {
					out.add(p);
				}
			}
			return out;
		});
		s.on("mctab_getBranchCities", req -> {
			Map<String, Object> p = Store.find(st.list("regions"), "id", req.param("provinceId"));
			return p == null ? new ArrayList<>() : p.get("cities");
		});
		s.on("mctab_getBranchDistricts", req -> {
			for (Object p : st.list("regions")) {
				Map<String, Object> c = Store.find((List<Object>) ((Map<String, Object>) p).get("cities"), "id", req.param("cityId"));
				if (c != null) {
					return c.get("districts");
				}
			}
			return new ArrayList<>();
		});
	}
}
