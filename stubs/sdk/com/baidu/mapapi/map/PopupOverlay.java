// Stand-in for the Baidu Map SDK 2.x PopupOverlay (used as a type name only).
package com.baidu.mapapi.map;

public class PopupOverlay {
}
