/*
 * Builds one button cell per category, passes clicks and positions to a ChooseAdapterListener, and
 * records each cell's left edge. Like CategoryAdapter, getView keeps one view per position in
 * cellViews and ignores convertView. Because each view is built once, its click listener, position
 * tag and pre-draw listener are attached once. The pre-draw listeners fill cellLefts, which
 * ScrollPreDrawListener reads to scroll to the selected cell.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.List;

public final class ChooseAdapter extends AppsBaseAdapter<CategoryVO> implements View.OnClickListener{
	
	/**
	 * Null until the setter below runs; until then clicks do nothing.
	 */
	ChooseAdapterListener listener;
	
	/**
	 * Position to cell view; each position's view is made once and reused.
	 */
	public HashMap<Integer, View> cellViews = new HashMap<Integer, View>();
	/**
	 * Position to the cell's left x coordinate, as of its latest pre-draw.
	 */
	public HashMap<Integer, Integer> cellLefts = new HashMap<Integer, Integer>();
	
	public ChooseAdapter(List<CategoryVO> items, Context context) {
		super(items, context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CellViewHolder holder;
		View view;
		if (cellViews.get(position) == null) {
			holder = new CellViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(
					R.layout.adapter_tabs_zxmarketmoduleproductlist_layout1_productlist_cell, null);
			holder.button = (TextView) view.findViewById(R.id.gallery_bt);
			holder.button.setOnClickListener(this);
			// The button carries its own position, so one shared onClick can tell the cells apart.
			holder.button.setTag(position);
			cellViews.put(position, view);
			view.setTag(holder);
			// record each cell's left edge once it is laid out
			view.getViewTreeObserver().addOnPreDrawListener(
					new CellPreDrawListener(this, position, view));
		} else {
			view = cellViews.get(position);
			holder = (CellViewHolder) view.getTag();
		}
		// The unselected background is applied on every bind. Rebinding a cell therefore replaces
		// whatever background it had before.
		Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(context,"assets/zxMarketModuleResource/category_unselected.png");
		holder.button.setBackgroundDrawable(new BitmapDrawable(bitmap));
		// Guards against positions past the end of the list or a released list; such a cell keeps
		// its old text.
		if (items != null && position < items.size())
			holder.button.setText(items.get(position).getItemName());
		return view;
	}

	@Override
	public void onClick(View v) {
		// Reads the Integer position stored on the button by getView.
		int position = (Integer) v.getTag();
		if (this.listener != null)
			this.listener.didClick(v, position);
	}

	/**
	 * Empties and drops the list and context. getView needs the context, so no cell can be built
	 * after this.
	 */
	public final void release() {
		if (items != null) {
			items.clear();
			notifyDataSetChanged();
			items = null;
		}
		context = null;
	}

	/**
	 * Sets the callback that receives cell clicks; passing null turns clicks off.
	 */
	public final void setZXMarketModuleProductListLayout1_Choose_BaseAdapterListener(
			ChooseAdapterListener listener) {
		this.listener = listener;
	}
}
