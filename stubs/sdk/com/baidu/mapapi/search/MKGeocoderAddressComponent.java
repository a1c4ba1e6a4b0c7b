// Stand-in for the Baidu Map SDK 2.x MKGeocoderAddressComponent.
package com.baidu.mapapi.search;

public class MKGeocoderAddressComponent {
	public String city;
}
