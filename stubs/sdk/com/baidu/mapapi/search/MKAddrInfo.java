// Stand-in for the Baidu Map SDK 2.x MKAddrInfo (reverse-geocode result).
package com.baidu.mapapi.search;

public class MKAddrInfo {
	public MKGeocoderAddressComponent addressComponents = new MKGeocoderAddressComponent();
}
