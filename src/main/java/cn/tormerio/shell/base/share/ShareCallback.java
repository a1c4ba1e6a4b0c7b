/*
 * No-op implementation of every WeiboEngineListener callback, so callers such as
 * ShareItemsClickListener can override only uCanShareHere or oauthDidAuthorizeError.
 */
package cn.tormerio.shell.base.share;

/** 分享引擎的回调, 子类只覆盖需要的方法 */
public class ShareCallback implements WeiboEngineListener {
	@Override
	public void oauthDidAuthorizeCancel() {
	}

	@Override
	public void oauthDidAuthorizeError(Object error) {
	}

	@Override
	public void oauthDidAuthorizeSuccess(Object result) {
	}

	@Override
	public void oauthDidNotAuthorize() {
	}

	@Override
	public void uCanShareHere() {
	}

	@Override
	public void uShareFail() {
	}

	@Override
	public void uShareSuccess() {
	}
}
