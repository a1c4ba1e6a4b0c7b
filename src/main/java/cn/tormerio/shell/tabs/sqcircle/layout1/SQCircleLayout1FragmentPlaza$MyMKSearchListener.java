/*
 * Handles Baidu map search callbacks for the plaza fragment. Only the reverse-geocode result is
 * used: it stores the resolved city name in the shared static MainTools.city. Every other search
 * callback is left empty.
 */
package cn.tormerio.shell.tabs.sqcircle.layout1;

import cn.tormerio.base.utilities.MainTools;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

public class SQCircleLayout1FragmentPlaza$MyMKSearchListener implements MKSearchListener {
	final SQCircleLayout1FragmentPlaza fragment;

	public SQCircleLayout1FragmentPlaza$MyMKSearchListener(SQCircleLayout1FragmentPlaza fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo result, int iError) {
		// Runs when the reverse-geocode request started in the plaza fragment's onCreate
		// completes. The error code is not consulted, so the city comes straight from the address
		// components of whatever result arrives.
		MainTools.city = result.addressComponents.city;
	}
	@Override
	public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

	}
	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {

	}
	@Override
	public void onGetPoiDetailSearchResult(int arg0, int arg1) {

	}
	@Override
	public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {

	}
	@Override
	public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

	}
	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {

	}
	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {

	}
}
