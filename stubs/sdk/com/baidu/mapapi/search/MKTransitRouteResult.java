// Stand-in for the Baidu Map SDK 2.x MKTransitRouteResult (no member is used).
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
}
