/*
 * Alias of AdapterView.OnItemClickListener that adds no methods of its own.
 */
package cn.tormerio.base.views;

import android.widget.AdapterView;

public interface ItemClickListener extends AdapterView.OnItemClickListener {
}
