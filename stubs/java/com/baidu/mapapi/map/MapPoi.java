// Stand-in for Baidu Map SDK's MapPoi (a point of interest on the map). The stand-in map has no POIs,
// so nothing creates one; it exists for BaiduMap.OnMapClickListener.onMapPoiClick.
package com.baidu.mapapi.map;

public class MapPoi {
}
