/*
 * Binds each PageChildList row to a two-cell layout. The first child fills the left cell and the
 * second fills the right. A missing child leaves its cell with empty text and no picture. Views
 * are reused through an ItemViewHolder kept as the view's tag. On every bind the right cell gets a
 * new click listener for the row's position.
 */
package cn.tormerio.shell.tabs.sqlink_web_info_tab.layout1;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.vo.nh.PageChild;
import cn.tormerio.base.vo.nh.PageChildList;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.List;

/** One row a link: its picture and name on the left, the address on the right (tap to open). */
final class LinkListAdapter extends AppsBaseAdapter<PageChildList> {
	final SQLink_Web_Info_TabLayout1Fragment fragment;

	LinkListAdapter(SQLink_Web_Info_TabLayout1Fragment fragment, List<PageChildList> list) {
		super(list, fragment.getActivity());
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ItemViewHolder holder;
		// The findViewById lookups run once per inflated view. A recycled view reaches the same
		// widgets through its tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_sqlink_web_info_layout1_cell, parent, false);
			holder = new ItemViewHolder(this);
			holder.layoutLeft = (LinearLayout) view.findViewById(R.id.sqlink_web_info_layout1_left);
			holder.layoutRight = (LinearLayout) view.findViewById(R.id.sqlink_web_info_layout1_right);
			holder.imageLeft = (ImageView) view.findViewById(R.id.sqlink_web_info_layout1_left_image);
			holder.imageRight = (ImageView) view.findViewById(R.id.sqlink_web_info_layout1_right_image);
			holder.textLeft = (TextView) view.findViewById(R.id.sqlink_web_info_layout1_left_text);
			holder.textRight = (TextView) view.findViewById(R.id.sqlink_web_info_layout1_right_text);
			view.setTag(holder);
		} else {
			holder = (ItemViewHolder) view.getTag();
		}
		List<PageChild> children = listObject.get(position).getPageChildList();
		// Example: a row with one child shows it on the left and blanks the right cell. Children
		// past the second are never shown.
		bind(children.size() > 0 ? children.get(0) : null, holder.textLeft, holder.imageLeft);
		bind(children.size() > 1 ? children.get(1) : null, holder.textRight, holder.imageRight);
		// Set on every bind, because a recycled view would otherwise keep the listener, and
		// position, of the row it showed before.
		holder.layoutRight.setOnClickListener(new LinkItemClickListener(this, position));
		return view;
	}

	private void bind(PageChild child, TextView text, ImageView image) {
		text.setText(child == null ? "" : child.getCategory());
		// Only a non-empty picture address is loaded. Otherwise the drawable is cleared, so a
		// reused cell drops its old picture.
		if (child != null && !TextUtils.isEmpty(child.getCategoryPicture())) {
			ImageLoader.imageload(context, image, child.getCategoryPicture());
		} else {
			image.setImageDrawable(null);
		}
	}
}
