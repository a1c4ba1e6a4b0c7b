// Stand-in for the Baidu Map SDK 2.x MKSuggestionResult (no member is used).
package com.baidu.mapapi.search;

public class MKSuggestionResult {
}
