/*
 * Holds a province row's title and selection image views so the adapter can find them again
 * through the row's tag.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.widget.ImageView;
import android.widget.TextView;

final class ProvinceViewHolder {
    final ProvinceAdapter adapter;
    public TextView title;
    ImageView selectImage;
    
    ProvinceViewHolder(ProvinceAdapter adapter) {
        this.adapter = adapter;
    }
}
