package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.shell.liuanqicheweixiu.R;

/**
 * 商家地图：在地图上标出商家位置
 */
public class SQAbout_MerchantLayout1MapFragment extends AppsNormalFragment {
	MapMarkerOverlay overlay;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		MapView mapView = new MapView(getActivity());
		GeoPoint point = new GeoPoint((int) (Double.parseDouble(args.getString("latitude")) * 1E6),
				(int) (Double.parseDouble(args.getString("longitude")) * 1E6));
		mapView.getController().setCenter(point);
		mapView.getController().setZoom(16);
		overlay = new MapMarkerOverlay(getResources().getDrawable(R.drawable.location_exist), mapView);
		overlay.items.add(new OverlayItem(point, args.getString("title"), args.getString("address")));
		TextView name = new TextView(getActivity());
		name.setText(args.getString("title"));
		TextView address = new TextView(getActivity());
		address.setText(args.getString("address"));
		layout.addView(mapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		layout.addView(name);
		layout.addView(address);
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getArguments().getString("title"));
	}
}
