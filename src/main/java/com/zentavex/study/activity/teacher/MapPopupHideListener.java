/*
 * Hides the teacher popup when the map itself is tapped; taps on map points of interest return
 * false and take no action.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapPopupHideListener implements com.baidu.mapapi.map.BaiduMap.OnMapClickListener {
    final TeacherMapFragment mapFragment;

    MapPopupHideListener(TeacherMapFragment fragment) {
        this.mapFragment = fragment;
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The popup is changed only when it is showing, so further taps on the map do nothing
        // more.
        if (mapFragment.popupLayout.getVisibility() == View.VISIBLE)
            mapFragment.popupLayout.setVisibility(View.GONE);
    }
}
