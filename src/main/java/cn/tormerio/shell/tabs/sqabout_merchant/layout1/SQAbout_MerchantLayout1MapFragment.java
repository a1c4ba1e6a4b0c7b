/*
 * Map screen for one merchant. It reads latitude, longitude, title and address from the arguments.
 * It centres the map on the point at zoom 16 and marks it with a single overlay item. The same
 * title and address are shown below the map.
 */
package cn.tormerio.shell.tabs.sqabout_merchant.layout1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
		View view = inflater.inflate(R.layout.fragment_tabs_sqabout_merchant_layout1_map, container, false);
		MapView mapView = (MapView) view.findViewById(R.id.sqabout_merchant_map_view);
		// Degrees are scaled to integer millionths. A latitude of 31.75 becomes 31750000. Both
		// values must be present and numeric, or parsing throws.
		GeoPoint point = new GeoPoint((int) (Double.parseDouble(args.getString("latitude")) * 1E6),
				(int) (Double.parseDouble(args.getString("longitude")) * 1E6));
		mapView.getController().setCenter(point);
		mapView.getController().setZoom(16);
		overlay = new MapMarkerOverlay(getResources().getDrawable(R.drawable.location_exist), mapView);
		// The marker item is added before the overlay is attached and the map refreshed, so it
		// shows on the first draw.
		overlay.items.add(new OverlayItem(point, args.getString("title"), args.getString("address")));
		mapView.getOverlays().add(overlay);
		mapView.refresh();
		((TextView) view.findViewById(R.id.sqabout_merchant_map_title)).setText(args.getString("title"));
		((TextView) view.findViewById(R.id.sqabout_merchant_map_address)).setText(args.getString("address"));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title is set again on each resume so it returns after another screen closes.
		setTitle(getArguments().getString("title"));
	}
}
