/*
 * Holds the title and icon views of one category row; it is kept as that row's tag.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryViewHolder {
	final CategoryAdapter adapter;
	public TextView title;
	ImageView icon;
	
	CategoryViewHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
