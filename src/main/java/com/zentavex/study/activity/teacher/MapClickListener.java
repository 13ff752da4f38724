/*
 * Hides the teacher fragment's map popup when the map itself is tapped; POI taps return false, so
 * this listener leaves them unhandled.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final TeacherFragment owner;

    MapClickListener(TeacherFragment teacherFragment) {
        owner = teacherFragment;
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Only a VISIBLE popup is hidden; one that is already INVISIBLE is left as it is.
        if (owner.mapPopup.getVisibility() == View.VISIBLE) {
            owner.mapPopup.setVisibility(View.GONE);
        }
    }
}
