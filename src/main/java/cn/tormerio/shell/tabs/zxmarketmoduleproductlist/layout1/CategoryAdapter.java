/*
 * Shows category rows whose title text is the category's item name, each with the same arrow image
 * from assets. getView keeps one row view per position in viewCache and hands back that view on
 * later calls; it does not use convertView. A CategoryViewHolder on the view's tag holds the title
 * and icon.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CategoryAdapter extends AppsBaseAdapter<CategoryVO> {
	/**
	 * Maps each position to the one row view built for it, so each row is inflated and given its
	 * arrow bitmap once.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	
	public CategoryAdapter(List<CategoryVO> items, Context context) {
		super(items, context);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final CategoryVO getItem(int position) {
		return items.get(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		View view;
		// A position is built only the first time it is asked for. Later calls take the view and
		// its tag from viewCache.
		if (viewCache.get(position) == null) {
			holder = new CategoryViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater
					.inflate(
							R.layout.adapter_tabs_zxmarketmoduleproductlist_layout1_view,
							null);
			
			holder.title = (TextView) view
					.findViewById(R.id.textview_title);
			holder.icon = (ImageView) view.findViewById(R.id.imageView1);
			// The arrow image is loaded from this asset path once for each newly built row.
			Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(context, "assets/projectinfo/www/css/more_base_arrow_img.png");
			holder.icon.setBackgroundDrawable(new BitmapDrawable(bitmap));
			viewCache.put(position, view);
			view.setTag(holder);
		} else {
			view = viewCache.get(position);
			holder = (CategoryViewHolder) view.getTag();
		}
		// The title is set on every call, so a cached row shows the current item at that position.
		holder.title.setText(items.get(position).getItemName());
		return view;
	}
 

	/**
	 * Replaces the backing list by reference and redraws attached views.
	 */
	public final void setCount(ArrayList<CategoryVO> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	/**
	 * Clears the list and notifies before dropping it, so attached views redraw empty. After this
	 * call getCount would dereference a null list, so the adapter must not be queried again.
	 */
	public final void release() {
		super.release();
		if (items != null) {
			items.clear();
			notifyDataSetChanged();
			items = null;
		}
		context = null;
	}
	
}
