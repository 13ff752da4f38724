/*
 * Handles clicks in the map fragment. Any of the three popup views opens the detail screen for the
 * teacher whose marker was last tapped, and the position button recenters the map on the
 * coordinates saved in the data store. It reads fragment state that other code sets:
 * selectedDetail comes from MarkerClickListener and the saved position from the fragment's
 * location listener.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiKeys;

class MapPopupClickListener implements android.view.View.OnClickListener {
    final TeacherMapFragment mapFragment;

    MapPopupClickListener(TeacherMapFragment fragment) {
        this.mapFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teacher_pop_detail_tv:
            case R.id.teacher_pop_detailicon_img:
            case R.id.teacher_map_popup:
                // This stays null until a marker with a known teacher is tapped; until then, a
                // click here does nothing.
                if (mapFragment.selectedDetail != null) {
                    Intent detailIntent = new Intent(
                            mapFragment.getActivity(),
                            TeacherDetailActivity.class);
                    detailIntent.putExtra("teacherDetail",
                            mapFragment.selectedDetail);
                    mapFragment.startActivity(detailIntent);
                }
                break;
            case R.id.current_position_img:
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                        .newLatLng(new LatLng(mapFragment.dataStore.getShareFloatValues(
                                ApiKeys.LATITUDE), mapFragment.dataStore
                                .getShareFloatValues(ApiKeys.LONGITUDE)));
                mapFragment.baiduMap.animateMapStatus(mapStatusUpdate);
                break;
        }
    }
}
