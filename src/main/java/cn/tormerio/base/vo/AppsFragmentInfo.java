/*
 * A serializable description of one app tab or fragment: its class name, layout, system tab name
 * and tag, title, color and ordering index. Several getters do not return the stored value
 * directly. getClassName maps some fragment class names onto others and saves the result.
 * getLayout runs filterSQTabLayout, and getSysTabName prefers the tag over the name. toString uses
 * the raw fields, so its output can differ from what the getters return.
 */
package cn.tormerio.base.vo;

import android.text.TextUtils;

import java.io.Serializable;

public class AppsFragmentInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String color;
	/**
	 * Most string fields default to empty so callers can compare them without null checks. color
	 * and flexiformlist start as null.
	 */
	private String className = "";
	private String customizeTabId = "";
	private String flexiformlist;
	private String homePage = "";
	private int index = 0;
	private String layout = "";
	private String sysTabName = "";
	private String sysTabNameTag = "";
	private String title = "";

	public AppsFragmentInfo() {
		super();
	}

	/**
	 * This constructor leaves layout, color, sysTabNameTag, flexiformlist and index at their
	 * defaults.
	 */
	public AppsFragmentInfo(String customizeTabId, String className,
			String title, String sysTabName, String homePage) {
		super();
		this.customizeTabId = customizeTabId;
		this.className = className;
		this.title = title;
		this.sysTabName = sysTabName;
		this.homePage = homePage;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * 有sysTabNameTag时，部分tab name的layout统一为layout1
	 */
	public String filterSQTabLayout() {
		// Without a tag, the stored layout is returned unchanged. With a tag, each listed
		// sysTabName and layout pair yields "layout1": for example, "Branches-Enquiry" with
		// "layout3" becomes "layout1". Any other pair keeps its own layout. Several listed pairs
		// already hold "layout1", so for them the result equals the input.
		String sqTabLayout = layout;
		if (this.sysTabNameTag == null || this.sysTabNameTag.equals("")) {
			;
		} else if (this.sysTabName != null
				&& this.sysTabName.equals("Photo-Info-Tab-Level2")
				&& this.layout.equals("layout1")) {
			sqTabLayout = "layout1";
		} else if (this.sysTabName != null
				&& this.sysTabName.equals("Branches-Enquiry")
				&& this.layout.equals("layout3")) {
			sqTabLayout = "layout1";
		} else if (this.sysTabName != null
				&& this.sysTabName.equals("Photo-Info-Tab-Level1")
				&& this.layout.equals("layout3")) {
			sqTabLayout = "layout1";
		} else if (this.sysTabName != null
				&& this.sysTabName.equals("Member")
				&& this.layout.equals("layout1")) {
			sqTabLayout = "layout1";
		} else if (this.sysTabName != null
				&& this.sysTabName.equals("User-Feedback")
				&& this.layout.equals("layout1")) {
			sqTabLayout = "layout1";
		} else if (this.sysTabName != null
				&& this.sysTabName.equals("Photo-Info-Tab-Level1")
				&& this.layout.equals("layout3")) {
			sqTabLayout = "layout1";
		} else if (this.sysTabName != null
				&& this.sysTabName.equals("About-Merchant")
				&& this.layout.equals("layout1")) {
			sqTabLayout = "layout1";
		} else if (this.sysTabName != null
				&& this.sysTabName.equals("Photo-Info-Tab-Level1")
				&& this.layout.equals("layout2")) {
			sqTabLayout = "layout1";
		} else if (this.sysTabName != null
				&& this.sysTabName.equals("Product-Level3")
				&& this.layout.equals("layout1")) {
			sqTabLayout = "layout1";
		} else if (this.sysTabName != null
				&& this.sysTabName.equals("Product-Order")
				&& this.layout.equals("layout1")) {
			sqTabLayout = "layout1";
		}
		return sqTabLayout;
	}

	public String filterSQTabName() {
		String sqTabName = this.sysTabName;
		// A non-empty tag replaces the name. For example, name "Member" with tag "Shop" gives
		// "Shop". A null or empty tag keeps the name.
		if (this.sysTabNameTag != null && !"".equals(this.sysTabNameTag)) {
			sqTabName = this.sysTabNameTag;
		}
		return sqTabName;
	}

	public String getClassName() {
		// Null or empty names are returned as they are. The first three checks exclude each other.
		// The later checks run one after another on the possibly rewritten name.
		if (!TextUtils.isEmpty(this.className)) {
			if (this.className
					.equals("cn.tormerio.shell.tabs.zxmarketmoduleorder.layout1.ZXMarketModuleOrderLayout1Fragment")) {
				// Each rewrite is stored back into the field. Later calls and serialization see
				// the new name, and the old one is lost.
				this.className = "cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.order.ZXMarketModuleOrderLayout1Fragment";
			} else if (this.className
					.equals("cn.tormerio.shell.tabs.zxmarketmodulecart.layout1.ZXMarketModuleCartLayout1Fragment")) {
				this.className = "cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car.ZXMarketModuleCartLayout1Fragment";
			} else if (this.className
					.equals("cn.tormerio.shell.tabs.sqcollect_info_tab.layout1.SQCollect_Info_TabLayout1Fragment")) {
				this.className = "cn.tormerio.shell.base.tools.sqcollect_info_tab.layout1.SQCollect_Info_TabLayout1Fragment";
			}
			if (this.className
					.equals("cn.tormerio.shell.tabs.sqscan_qrcode.layout1.SQScan_QRCodeLayout1Fragment")) {
				this.className = "cn.tormerio.shell.base.tools.sqscan_qrcode.layout1.SQScan_QRCodeLayout1Fragment";
			}
			if (this.className
					.equals("cn.tormerio.shell.tabs.sq_callme.layout5.SQ_CallMeLayout5Fragment")) {
				this.className = "cn.tormerio.shell.tabs.sq_callme.layout1.SQ_CallMeLayout1Fragment";
			}
			if (this.className
					.equals("cn.tormerio.shell.home_page.layout14.SQHomePageLayout14Fragment")) {
				this.className = "cn.tormerio.shell.home_page.layout14.Home_PageLayout14Fragment";
			}
			if (this.className
					.equals("cn.tormerio.shell.home_page.layout15.SQHomePageLayout15Fragment")) {
				this.className = "cn.tormerio.shell.home_page.layout15.Home_PageLayout15Fragment";
			}
			// Different old names can end at the same class. Both cart names here lead to the same
			// cart fragment.
			if (this.className
					.equals("cn.tormerio.shell.tabs.sqshopping_cart.layout1.SQShopping_CartLayout1Fragment")) {
				this.className = "cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car.ZXMarketModuleCartLayout1Fragment";
			}
			if (this.className
					.equals("cn.tormerio.shell.tabs.sqqrcode_scan.layout1.SQQRCode_ScanLayout1Fragment")) {
				this.className = "cn.tormerio.shell.base.tools.sqscan_qrcode.layout1.SQScan_QRCodeLayout1Fragment";
			}
			if (this.className
					.equals("cn.tormerio.shell.tabs.sqfavorite.layout1.SQFavoriteLayout1Fragment")) {
				this.className = "cn.tormerio.shell.base.tools.sqcollect_info_tab.layout1.SQCollect_Info_TabLayout1Fragment";
			}
		}
		return this.className;
	}

	public String getColor() {
		return color;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	/**
	 * @return the flexiformlist
	 */
	public String getFlexiformlist() {
		return flexiformlist;
	}

	public String getHomePage() {
		return homePage;
	}

	public int getIndex() {
		return index;
	}

	public String getLayout() {
		// Returns the filtered layout, so a value passed to setLayout may come back as "layout1".
		return filterSQTabLayout();
	}

	public String getSysTabName() {
		// Returns the tag when one is set, which is not necessarily what setSysTabName stored.
		return filterSQTabName();
	}

	public String getSysTabNameTag() {
		return sysTabNameTag;
	}

	public String getTitle() {
		return title;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	/**
	 * @param flexiformlist
	 *            the flexiformlist to set
	 */
	public void setFlexiformlist(String flexiformlist) {
		this.flexiformlist = flexiformlist;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public void setSysTabName(String sysTabName) {
		this.sysTabName = sysTabName;
	}

	public void setSysTabNameTag(String sysTabNameTag) {
		this.sysTabNameTag = sysTabNameTag;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// Joins the raw tag, layout and tab id with colons, for example "T:layout2:9". A null tag
		// prints as "null".
		return this.sysTabNameTag + ":" + this.layout + ":"
				+ this.customizeTabId;
	}
}
