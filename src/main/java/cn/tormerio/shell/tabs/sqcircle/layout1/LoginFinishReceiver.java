/*
 * When its broadcast arrives, it clears the shared MainTools.CircleEnterMember flag and then
 * finishes the login activity it was built with.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.tormerio.base.utilities.MainTools;

/**
 * 收到广播后重置会员进入标记并关闭本页面
 */
final class LoginFinishReceiver extends BroadcastReceiver {
    final SQCircleLayout1LoginActivity activity;

    LoginFinishReceiver(final SQCircleLayout1LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MainTools.CircleEnterMember = false;
        activity.finish();
    }
}
