/*
 * Shows a pull-to-refresh list of provinces for one tab, with a synthetic "all" row placed first
 * whenever data exists. onCreate builds the shared items list, its adapter, the loading dialog and
 * the cache flag; onCreateView reads the tab id and wires the list; onResume redraws loaded items
 * or calls requestData. requestData posts to the server, and the HTTP callbacks rebuild items from
 * the JSON reply or, on failure with caching on, from the cached copy. Tapping a province
 * highlights it and pushes a city fragment; tapping "all" sends a broadcast keyed by the tab id
 * and posts a PopBackRunnable after 100 ms.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.AppsCacheManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.MainTools;
import cn.tormerio.base.utilities.StringUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.views.RefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.AppsDocProENtity;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * The fragment passes itself as the listener to HttpRequest, the refresh list view and the loading
 * dialog, which is why it implements the four callback interfaces; the lint suppression covers the
 * constructor that takes arguments.
 */
@SuppressLint("ValidFragment")
public class SQAbout_MerchantLayout1ProFragment extends AppsNormalFragment implements HttpRequestListener,RefreshListener,ItemClickListener,LoadingDialogCancelListener{
	/**
	 * 请求服务器时的动态进度框
	 */
	protected AppsLoadingDialog loadingDialog;
	/**
	 * 请求服务器
	 */
	protected HttpRequest httpRequest;
	/**
	 * 服务器
	 */
	protected String server;
	/**
	 * 显示列表控件
	 */
	protected AppsRefreshListView listView;
	/**
	 * 显示数据来源
	 */
	ArrayList<AppsDocProENtity> items;
	/**
	 * 当前界面的Context
	 */
	protected Context context;
	/**
	 * 请求服务器  URL
	 */
	protected String url;
	/**
	 * 标签ID
	 */
	private String tabId;
	/**
	 * Shown in place of listView whenever there are no rows; which message it shows depends on the
	 * path: empty content, no network, or empty reply.
	 */
	protected AppsEmptyView emptyView;
	/**
	 * 显示适配器
	 */
	private ProvinceAdapter adapter;
	/**
	 * 当前选取的view
	 */
	private View selectedView;
	/**
	 *  当前选取的pos
	 */
	private int selectedPosition=-1;
	 /**
     * 是否缓存 
     */
    protected  Boolean openCache=false;
    /**
     * 标题
     */
    protected String title="";
	 /**
	  * There is no no-argument constructor, so the creator must supply an arguments bundle with
	  * "customizeTabId", which onCreateView reads.
	  */
	 public SQAbout_MerchantLayout1ProFragment(AppsRootFragment rootFragment,int position) {
			super(rootFragment, position);
		}//结束




	
	 /**
     *请求服务数据 
     */
	private void requestData(){
		// Clears the highlight on the old row before reloading, since the list is about to be
		// rebuilt and the remembered position resets.
		if(selectedView!=null){
			 TextView titleView = (TextView)selectedView.findViewById(R.id.pro_textview_title);
			 titleView.setBackgroundDrawable(null);
			 ImageView imageView = (ImageView)selectedView.findViewById(R.id.pro_selectimage);
			 imageView.setVisibility(View.INVISIBLE);
		}
		selectedView = null;
		selectedPosition=-1;
		// Created once and reused by later pull-to-refresh calls.
		if(httpRequest==null){
			httpRequest = new HttpRequest(getActivity());
		}
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", tabId);
		map.put("jsoncallback", "apps123callback");
		// Stored in the field because the cache is keyed by this URL with the tab id, so cache
		// reads only find data after a request has set it.
		url = new StringBuffer().append(server).append("/Apps123/mctab_getBranchProvinces.action").toString();
		
		if(loadingDialog!=null){
			loadingDialog.show(StringUtils.getString(context, R.string.str_loading));
		}
		// The reply comes back through httpRequestDidFinish or httpRequestDidFail on this
		// fragment.
		httpRequest.post(SQAbout_MerchantLayout1ProFragment.this, url, map);
		
	}//结束
	/**
	 * 处理一级缓存 UI数据
	 */
	public void DealFirstLevelCacheView(boolean istrue){
		// With caching on, replaces items with the "all" row plus cached rows when the cache has
		// any; otherwise keeps whatever items already holds. If the result is still empty, true
		// chooses the empty-content message and false the no-network message.
		if(openCache){
		ArrayList<AppsDocProENtity> list = ReadFirstCacheDate();
			if (list != null && list.size() > 0) {
				items.clear();
				// Tells the adapter the shared list is now empty before it is refilled in place.
				adapter.notifyDataSetChanged();
				AppsDocProENtity appsDocProENtity = new AppsDocProENtity();
				appsDocProENtity.setProvinceName(context.getResources().getString(R.string.all_content));//全部
				appsDocProENtity.setFirst(true);
				items.add(appsDocProENtity);
				items.addAll(list);
			}
			if (items != null && items.size() > 0) {
				adapter.setCount(items);
			} else {
				if (istrue) {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setNotNetShow();
				}
			}
		}
	}
    /**
     * 获取一级缓存数据
     * @return
     */
    public  ArrayList<AppsDocProENtity> ReadFirstCacheDate(){
    	// Returns an empty list when caching is off; with caching on the cache manager's result is
    	// returned as is, and the caller checks it for null.
    	ArrayList<AppsDocProENtity> items = new ArrayList<AppsDocProENtity>();
    	if(openCache){
    		items=AppsCacheManager.defaultManager().ReadAppsDocProENtityfromDetailCache(context,url,tabId);
    	}
    	return items;
    }

	@Override
	public void httpRequestDidFail(HttpRequest request, String responseMsg) {
		// 访问失败
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// Without caching a failure shows the empty-content message; with caching the cached rows
		// are tried first.
		if(openCache){
			DealFirstLevelCacheView(false);
		}else {
			emptyView.setVisibility(View.VISIBLE);
	        listView.setVisibility(View.GONE);
	        emptyView.setEmptyContentShow();
		}
	}//结束

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String responseMsg) {
		// 访问成功
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// An empty reply leaves the list and empty view as they were.
		if(TextUtils.isEmpty(responseMsg) || responseMsg==null){
			
		}else{
			if(openCache){
				// The raw reply is saved under the URL field and tab id before parsing, so the
				// cache holds the server text even if parsing fails.
				AppsCacheManager.defaultManager().saveAndClear(context, this.url, tabId, responseMsg, 1);
			}
			JSONArray jsonArray = MainTools.subStringToJSONArray(responseMsg);
			// 加载数据
			if(jsonArray!=null){
				try {
					ArrayList<AppsDocProENtity> list = AppsDocProENtity.createFromJSON(jsonArray);
					// When parsing yields no rows, items keeps its previous contents, so a refresh
					// that returns no provinces still shows the old list.
					if(list!=null&&list.size()>0){
						items.clear();
						adapter.notifyDataSetChanged();
						// The "all" row sits at index 0 and is flagged first, so onItemClick
						// treats it apart; three provinces give four rows, with provinces at
						// positions 1 to 3.
						AppsDocProENtity appsDocProENtity = new AppsDocProENtity();
						appsDocProENtity.setProvinceName(context.getResources().getString(R.string.all_content));//全部
						appsDocProENtity.setFirst(true);
						items.add(appsDocProENtity);
						items.addAll(list);
					}
				} catch (Exception e) {
					// A parse error leaves items unchanged and falls through to the visibility
					// check below.
					e.printStackTrace();
				}
			}
			
			if(items!=null && items.size()>0){
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				adapter.setCount(items);
			}else{
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				emptyView.setEmptyShow();
			}
			 
		}
	}//结束

	public void initView(View view) {
		// Must run after onCreate, which creates the adapter attached here.
		listView = (AppsRefreshListView) view.findViewById(R.id.branches_layout3_pro_listView);
		listView.setRefreshListViewListener(this);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		emptyView = (AppsEmptyView) view.findViewById(R.id.branches_layout3_pro_emptyview_base);
		// Paging is off, so only pull-to-refresh reloads the list.
		listView.setPullLoadEnable(false);  
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
	
	}//结束

	@Override
	public void onLoadMore() {
		
	}//结束

	@Override
	public void onRefresh() {
		requestData();
	}//结束

	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
	}//结束

	

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Fields are set before super.onCreate; fragmentInfo comes from the base class.
		title = this.fragmentInfo.getTitle();//title
		context = this.getActivity();//当前界面的Context
		// Reads the "OpenCache" setting with false as default; it decides whether replies are
		// cached and read back.
		openCache = (Boolean)ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, 2);
		loadingDialog = new AppsLoadingDialog(context,R.style.LoadingDialog,this); //动态进度框
		server = AppsDataInfo.getInstance(context).getServer();//服务器
		// The same list object goes to the adapter and is only cleared and refilled, never
		// replaced, so the adapter keeps seeing current data.
		items = new ArrayList<AppsDocProENtity>();//初始化数据源
		adapter = new ProvinceAdapter(items, context);
		super.onCreate(savedInstanceState);
	}//结束

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_sqabout_merchant_layout1_pro_view, container, false);
		// The arguments must be present and carry "customizeTabId".
		Bundle args = this.getArguments();
		// 标签ID
		tabId = (String) args.get("customizeTabId");
		initView(view);
		return view;
	}//结束

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		
		// position indexes items directly; the flagged "all" row takes the else branch.
		if(!items.get(position).isFirst()){
			selectedPosition=position;
			if(selectedView!=null){
				 TextView titleView = (TextView)selectedView.findViewById(R.id.pro_textview_title);
				 titleView.setBackgroundDrawable(null);
				 ImageView imageView = (ImageView)selectedView.findViewById(R.id.pro_selectimage);
				 imageView.setVisibility(View.INVISIBLE);
			}
			// Remembered so the next tap or reload can clear this row's highlight.
			selectedView = view;
			TextView titleView = (TextView)selectedView.findViewById(R.id.pro_textview_title);
			titleView.setBackgroundResource(R.drawable.select_bg);
			ImageView imageView = (ImageView)selectedView.findViewById(R.id.pro_selectimage);
			imageView.setVisibility(View.VISIBLE);
			Bundle data = new Bundle();
			// The city fragment receives the tab id, the chosen province id and this tab's title.
			data.putSerializable("customizeTabId",tabId);
			data.putSerializable("id",items.get(position).getId());
			data.putSerializable("title", title);
			 SQAbout_MerchantLayout1CityFragment fragment = new SQAbout_MerchantLayout1CityFragment(navigationFragment,0); 
			 navigationFragment.pushNext(fragment, true);
			 fragment.setArguments(data);
				
		}else{
			// 选择“全部”：发送广播
			String actionALL = "SQAbout_MerchantLayout1FragmentALL" + tabId;
			Intent intent=new Intent(actionALL);
			this.getActivity().sendBroadcast(intent);
			// The Handler is created on the UI thread running this callback, and the runnable runs
			// there about 100 ms after the broadcast.
			new Handler().postDelayed(new PopBackRunnable(SQAbout_MerchantLayout1ProFragment.this), 100);
		}
	}//结束

	
	@Override
	public void onResume() {
		// Returning with rows already loaded redraws them without a request; the row at the
		// remembered position is fetched from the adapter and marked highlighted.
		if(items!=null&&items.size()>0){
			adapter.setCount(items);
			if(selectedPosition>=0){
				selectedView = adapter.getView(selectedPosition, null, null);
				if(selectedView!=null){
					TextView titleView = (TextView)selectedView.findViewById(R.id.pro_textview_title);
					titleView.setBackgroundResource(R.drawable.select_bg);
					ImageView imageView = (ImageView)selectedView.findViewById(R.id.pro_selectimage);
					imageView.setVisibility(View.VISIBLE);
				}
			}
		}else{
			// First display, or a list that is still empty, triggers a server request.
			requestData();
		}
		super.onResume();
	}



}//类结束
