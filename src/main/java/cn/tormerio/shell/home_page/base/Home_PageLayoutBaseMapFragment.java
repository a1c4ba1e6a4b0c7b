/*
 * Builds a merchant map screen in code: a map that takes the remaining height above a text line
 * with the phone number, both filled from the HomePageinfor passed in the arguments.
 */
package cn.tormerio.shell.home_page.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.vo.HomePageinfor;

/**
 * 商家地图页面：地图以商家位置为中心，下方显示商家电话
 */
public class Home_PageLayoutBaseMapFragment extends AppsNormalFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getArguments() must be non-null; a missing "mHomePageinfor" entry gives null, which
		// leaves an uncentered map and an empty phone line.
		HomePageinfor info = (HomePageinfor) getArguments().getSerializable("mHomePageinfor");
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		MapView mapView = new MapView(getActivity());
		TextView phone = new TextView(getActivity());
		// The map is centered only when both coordinates are non-empty; a non-numeric string makes
		// parseDouble throw NumberFormatException.
		if (info != null && !TextUtils.isEmpty(info.getLatitude()) && !TextUtils.isEmpty(info.getLongitude())) {
			// GeoPoint takes integer micro-degrees, so 31.5 becomes 31500000; digits beyond the
			// sixth decimal are dropped by the int cast.
			mapView.getController().setCenter(new GeoPoint((int) (Double.parseDouble(info.getLatitude()) * 1E6),
					(int) (Double.parseDouble(info.getLongitude()) * 1E6)));
			mapView.getController().setZoom(16);
		}
		if (info != null) {
			phone.setText(info.getPhone());
		}
		// Height 0 with weight 1 lets the map fill whatever the phone line leaves.
		layout.addView(mapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		layout.addView(phone);
		return layout;
	}
}
