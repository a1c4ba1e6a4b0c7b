// Stand-in for the Baidu Map SDK 2.x MKBusLineResult (no member is used).
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
