/*
 * Online payment screen for one order. onCreateView reads title, orderNO, price and time from the
 * arguments set by the order detail fragment and shows them. The submit button starts an Alipay
 * payment through the default AlipayClient. Results go to a PayResultListener, which shows a
 * success or failure dialog and, on success, pops this fragment. SetTitleRunnable sets the title
 * half a second after each resume.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.base.alipay.AlipayClient;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.util.HashMap;
import java.util.Map;

public class ZXMarketModuleOrderFromFragment extends AppsRootFragment implements View.OnClickListener{
	 Context context;
	private String orderTitle;

	private String orderNo;

	private String orderPrice;

	private String orderTime;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.order_from_sumit:
			//支付宝下单
			Map<String,String> params = new HashMap<String,String>();
			// The trade number joins the order number, the app id and the current milliseconds
			// with underscores, e.g. order A1, app 7 and time 1000 give A1_7_1000, so each tap
			// sends a different number.
			String partnerTradeNo = orderNo+"_"+AppsProjectInfo.getInstance(context).getAppID()+"_"+System.currentTimeMillis();
			params.put("orderNo", partnerTradeNo);
			params.put("orderTitle", orderTitle);
			params.put("orderDesc", orderTitle);
			// orderPrice is the two-decimal string built from unit price times count, e.g. 29.70.
			params.put("orderPrice", orderPrice);
			Log.v("gg", "price:"+orderPrice);
			params.put("notifyURL", "http://pay-gw.example:8081/MobileAlipay/PayNotification");
			// The listener is set before payOrder so that this payment's result reaches
			// PayResultListener and its dialogs.
			AlipayClient.defaultClient(context).setAlipayClientListener(new PayResultListener(this));
			AlipayClient.defaultClient(context).payOrder(params);
			
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_tabs_zxmarketmoduleproductlist_layout1_online_payment,
						container, false);
		context = getActivity();
		orderTitle = getArguments().getString("title");
		orderNo = getArguments().getString("orderNO");
		orderPrice = getArguments().getString("price");
		orderTime = getArguments().getString("time");
		TextView orderNoView = (TextView) view.findViewById(R.id.order_from_no);//订单号
		TextView orderPriceView = (TextView) view.findViewById(R.id.order_from_price);//订单价格
		TextView orderTimeView = (TextView) view.findViewById(R.id.order_from_time);//订单时间
		Button orderSubmitButton = (Button) view.findViewById(R.id.order_from_sumit);//提交按钮
		orderNoView.setText(orderNo);
		orderPriceView.setText("￥"+orderPrice);
		orderTimeView.setText("下单时间："+orderTime);
		Bitmap bit = AssetBitmapLoader.getInstance().getBitmap(context, "assets/zxMarketModuleResource/immediately_buy_bt.png");
		if(bit != null){
			orderSubmitButton.setBackgroundDrawable(new BitmapDrawable(bit));
		}
		
		orderSubmitButton.setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The title is set through a Handler 500 ms after the resume rather than right away.
		new Handler().postDelayed(new SetTitleRunnable(this), 500);
		
	}
}
