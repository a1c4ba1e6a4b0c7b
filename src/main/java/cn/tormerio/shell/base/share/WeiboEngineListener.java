/*
 * Callbacks for both authorization outcomes and share outcomes of a share engine; ShareCallback
 * supplies empty defaults for all of them.
 */
package cn.tormerio.shell.base.share;

public interface WeiboEngineListener {
	void oauthDidAuthorizeCancel();

	void oauthDidAuthorizeError(Object error);

	void oauthDidAuthorizeSuccess(Object result);

	void oauthDidNotAuthorize();

	void uCanShareHere();

	void uShareFail();

	void uShareSuccess();
}
