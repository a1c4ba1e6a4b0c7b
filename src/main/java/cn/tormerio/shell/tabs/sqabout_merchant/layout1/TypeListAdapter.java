/*
 * List adapter for merchant categories: each row shows the category's item name.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.List;

/**
 * 商家分类列表
 */
public final class TypeListAdapter extends AppsBaseAdapter<CategoryVO> {

	public TypeListAdapter(List<CategoryVO> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row is inflated fresh, so convertView is never reused.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_sqabout_merchant_layout1_type, null);
		((TextView) view.findViewById(R.id.sq_merchant_type_textview_title)).setText(items.get(position).getItemName());
		return view;
	}
}
