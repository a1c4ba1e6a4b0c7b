// Stand-in for the Baidu Map SDK 2.x MapView (used as a type name only).
package com.baidu.mapapi.map;

public class MapView {
}
