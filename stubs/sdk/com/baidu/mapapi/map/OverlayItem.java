// Stand-in for the Baidu Map SDK 2.x OverlayItem (used as a type name only).
package com.baidu.mapapi.map;

public class OverlayItem {
}
