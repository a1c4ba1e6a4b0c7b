/*
 * Base for share engines that records which engine an instance is; subclasses set the type code,
 * which ShareItemsClickListener also passes as 3 or 2.
 */
package cn.tormerio.shell.base.share;

public abstract class BaseWeiboEngine {
	/** 1 微信, 2 腾讯微博, 3 新浪微博 */
	private int engineType;

	public int getEngineType() {
		return engineType;
	}

	protected void setEngineType(int engineType) {
		this.engineType = engineType;
	}
}
