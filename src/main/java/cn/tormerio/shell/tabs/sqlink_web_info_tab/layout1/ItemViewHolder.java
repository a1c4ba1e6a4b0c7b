/*
 * Holds the left and right layouts, images and texts of one list row, plus the LinkListAdapter
 * that owns it.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout1;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ItemViewHolder {
    final LinkListAdapter adapter;
    LinearLayout layoutLeft;
    LinearLayout layoutRight;
    ImageView imageLeft;
    ImageView imageRight;
    TextView textLeft;
    TextView textRight;

    ItemViewHolder(LinkListAdapter linklistadapter1) {
        this.adapter = linklistadapter1;
    }
}
