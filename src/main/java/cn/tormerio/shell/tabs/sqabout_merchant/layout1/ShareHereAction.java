/*
 * Share callback that opens the share activity for the detail fragment's merchant. It passes the
 * share text, a local image path or fallback text, and a share type, and does nothing when the
 * fragment has no merchant loaded.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.content.Intent;
import android.text.TextUtils;

import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.base.share.AppsWeiboActivity;
import cn.tormerio.shell.base.share.ShareCallback;
import cn.tormerio.shell.liuanqicheweixiu.R;

final class ShareHereAction extends ShareCallback {
    final DetailShareHelper owner;

    ShareHereAction(DetailShareHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void uCanShareHere() {
        if (this.owner.fragment.mSQEnterprise != null) {
            Intent intent = new Intent(this.owner.fragment.getActivity(), AppsWeiboActivity.class);
            intent.putExtra("shareContent", this.owner.fragment.getShareDesContent());
            // When there is no local picture, the shareImage extra carries text instead: the
            // branch name followed by the share_content string.
            if (TextUtils.isEmpty(this.owner.fragment.getSharePicLocalPath())) {
                // replaceAll treats its first argument as a regex in which the parentheses only
                // group, so each XXX in the string becomes the app name in double quotes.
                intent.putExtra("shareImage", this.owner.fragment.mSQEnterprise.getBranchName() + this.owner.fragment.mContext.getResources().getString(R.string.share_content).replaceAll("(XXX)", "\"" + AppsProjectInfo.getInstance(this.owner.fragment.getActivity()).getAppName() + "\""));
            } else {
                intent.putExtra("shareImage", this.owner.fragment.getSharePicLocalPath());
            }
            intent.putExtra("shareType", 2);
            this.owner.fragment.getActivity().startActivity(intent);
        }
    }
}
