/*
 * Holds a district row's title and selection image views so the adapter can find them again
 * through the row's tag.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.widget.ImageView;
import android.widget.TextView;

final class DistrictViewHolder {
    final DistrictAdapter adapter;
	public TextView title;
    ImageView selectImage;
    
    DistrictViewHolder(DistrictAdapter adapter) {
        this.adapter = adapter;
    }
}
