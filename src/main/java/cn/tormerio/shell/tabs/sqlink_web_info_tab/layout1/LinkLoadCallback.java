package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout1;

import cn.tormerio.base.utilities.ResultConsumer;
import cn.tormerio.base.utilities.StringUtils;

final class LinkLoadCallback implements ResultConsumer {
    final SQLink_Web_Info_TabLayout1LinkFragment fragment;

    LinkLoadCallback(SQLink_Web_Info_TabLayout1LinkFragment sqlink_web_info_tablayout1linkfragment1) {
        this.fragment = sqlink_web_info_tablayout1linkfragment1;
    }

    @Override
    public final void callback(Object obj) {
        try {
            String s = StringUtils.objToString(obj);
            if (!StringUtils.stringIsEmpty(s) && !StringUtils.isEqual(fragment.url, s)) {
                if (!s.contains("http://") && !s.contains("https://")) {
                    StringBuffer stringbuffer = new StringBuffer();
                    stringbuffer.append("http://").append(s);
                    s = stringbuffer.toString();
                }
                fragment.url = s;
            }
            // An empty value, or one equal to the current url, is loaded unchanged; any exception
            // is only printed.
            fragment.webView.loadUrl(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
