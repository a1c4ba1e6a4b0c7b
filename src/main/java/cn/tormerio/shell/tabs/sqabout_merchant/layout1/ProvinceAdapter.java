/*
 * List adapter that shows each province entity by name. It ignores the view the list recycles and
 * builds each position's row once, keeping it in viewCache. Later requests return the cached row,
 * with its holder read back from the view tag. setCount replaces the list, and release empties and
 * drops it.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.nh.AppsDocProENtity;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ProvinceAdapter extends AppsBaseAdapter<AppsDocProENtity> {
    /**
     * Maps a position to the row built for it. Nothing is ever removed, so a position keeps its
     * first row even after setCount changes the data.
     */
    HashMap<Integer, View> viewCache = new HashMap();

    public ProvinceAdapter(List<AppsDocProENtity> list, Context context) {
        super(list, context);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final AppsDocProENtity getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ProvinceViewHolder holder;
        View view;
        // A row is inflated only the first time a position is requested; convertView is not
        // reused.
        if (this.viewCache.get(position) == null) {
            holder = new ProvinceViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_tabs_sqabout_merchant_layout1_pro, null);
            holder.title = (TextView) convertView.findViewById(R.id.pro_textview_title);
            holder.selectImage=(ImageView)convertView.findViewById(R.id.pro_selectimage);
            this.viewCache.put(Integer.valueOf(position), convertView);
            convertView.setTag(holder);
            view = convertView;
        } else {
            view = this.viewCache.get(position);
            holder = (ProvinceViewHolder) view.getTag();
        }
        // The title is set on every call, so a cached row shows the province now at that position.
        holder.title.setText(this.items.get(position).getProvinceName());
        return view;
    }

    @Override
    public final void release() {
        super.release();
        // Observers are notified of the cleared list before items becomes null. After release,
        // getCount and getItem must not be called, since they read items.
        if (this.items != null) {
            this.items.clear();
            super.notifyDataSetChanged();
            this.items = null;
        }
        this.context = null;
    }

    @Override
    public final void setCount(ArrayList<AppsDocProENtity> mCategories) {
        // Keeps the caller's list object rather than a copy, then asks the view to redraw.
        this.items = mCategories;
        super.notifyDataSetChanged();
    }
}
