/*
 * Result provider that reads the link field from the JSON text it was given and returns it as the
 * URL to load.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import cn.tormerio.base.utilities.ResultProvider;

import org.json.JSONException;
import org.json.JSONObject;

final class LinkUrlParser implements ResultProvider {
    final SQAbout_MerchantLayout1LinkFragment fragment;
    final String json;

    LinkUrlParser(SQAbout_MerchantLayout1LinkFragment fragment, String json) {
        this.fragment = fragment;
        this.json = json;
    }

    @Override
    public final Object callback() {
        String url = null;
        try {
            url = new JSONObject(this.json).getString("link");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns null when the text is not valid JSON or has no link key, because getString then
        // throws JSONException.
        return url;
    }
}
