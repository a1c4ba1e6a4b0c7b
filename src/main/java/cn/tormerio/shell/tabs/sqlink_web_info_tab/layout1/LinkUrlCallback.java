/*
 * Parses the stored string as a JSON object and supplies its link value as the result.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout1;

import cn.tormerio.base.utilities.ResultProvider;

import org.json.JSONException;
import org.json.JSONObject;

final class LinkUrlCallback implements ResultProvider {
    final SQLink_Web_Info_TabLayout1LinkFragment fragment;
    final String url;

    LinkUrlCallback(SQLink_Web_Info_TabLayout1LinkFragment sqlink_web_info_tablayout1linkfragment1, String s) {
        this.fragment = sqlink_web_info_tablayout1linkfragment1;
        this.url = s;
    }

    @Override
    public final Object callback() {
        String s = null;
        try {
            // getString throws JSONException when the key is missing, so invalid JSON or a missing
            // link key both give null.
            s = new JSONObject(url).getString("link");
        } catch (JSONException e) {
            e.printStackTrace();
            s = null;
        }
        return s;
    }
}
