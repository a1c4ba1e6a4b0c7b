/*
 * Generic base adapter for ListView or GridView that keeps its rows in one List. Count, item
 * lookup and ids all read that list, so subclasses only need to supply getView. The list is stored
 * by reference, so the caller and the adapter share the same items. setCount swaps in a new list
 * and refreshes the view, while release empties the list, notifies, and drops both the list and
 * the context.
 */
package cn.tormerio.base.tabs.adapters;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 功能描述: 列表基础Adapter。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    public List<T> listObject;
    public Context mContext;
    protected ListView listView;
    protected GridView mGridView;

    /**
     * Passes a null context, so subclasses built this way must not rely on mContext.
     */
    public BaseListAdapter(ArrayList<T> arrayList) {
        this(arrayList, null);
    }

    public BaseListAdapter(List<T> arrayList, Context context) {
        this.listObject = arrayList;
        this.mContext = context;
    }

    public BaseListAdapter(List<T> arrayList, Context context, GridView gridView) {
        this.listObject = arrayList;
        this.mContext = context;
        this.mGridView = gridView;
    }

    public BaseListAdapter(List<T> arrayList, Context context, ListView listView) {
        this.listObject = arrayList;
        this.mContext = context;
        this.listView = listView;
    }

    /**
     * Leaves listObject null, so getCount and getItem would throw until setCount supplies a list.
     */
    public BaseListAdapter() {

    }



    @Override
    public int getCount() {
        return listObject.size();
    }

    @Override
    public T getItem(int position) {
        return listObject.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    public List<T> getlist() {
        return listObject;
    }

    /**
     * 释放资源。
     */
    public void release() {
        if (listObject != null) {
            listObject.clear();
            // Observers are notified while the list is still present but empty (size 0), before
            // the reference is cleared.
            notifyDataSetChanged();
            listObject = null;
        }
        mContext = null;
    }

    public void setCount(List<T> arrayList) {
        this.listObject = arrayList;
        notifyDataSetChanged();
    }


}
