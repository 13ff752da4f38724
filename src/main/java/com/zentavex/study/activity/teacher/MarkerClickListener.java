/*
 * Fills and shows the teacher popup when a marker is tapped. The marker's position is turned into
 * the same "longitude,latitude" key that addMarkers stored. The teacher found there becomes the
 * fragment's selectedDetail, which the popup's click listener later opens.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.model.Position;
import com.zentavex.study.model.Teacher;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.util.CourseUtil;

class MarkerClickListener implements com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener {
    final TeacherMapFragment mapFragment;

    MarkerClickListener(TeacherMapFragment fragment) {
        this.mapFragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        LatLng location = marker.getPosition();
        // The key is rebuilt from the marker's own coordinates, so the lookup succeeds only if
        // they format to exactly the string addMarkers used.
        mapFragment.selectedDetail= mapFragment.detailsByPosition.get(location.longitude +","+location.latitude);
        TeacherDetail detail = mapFragment.selectedDetail;
        // A miss leaves selectedDetail null, so a later popup click does nothing.
        if(detail==null)return false;
        Teacher teacher = detail.getTeacher();
        Position position = detail.getPosition();
        // With no teacher, the popup keeps its old text, although selectedDetail already points at
        // this detail.
        if(teacher==null)return false;
        // 设置popup数据
        mapFragment.usernameText.setText(String.format(mapFragment.getResources().getString(
                R.string.teacher), teacher.getUser_name()));
        mapFragment.subjectText.setText(String.format(mapFragment.getResources()
                .getString(R.string.teacher_subject), CourseUtil.ArrayToString(mapFragment
                .selectedDetail.getTeachSubject())));
        mapFragment.idText.setText(String.format(mapFragment.getResources().getString(
                R.string.teacher_id), teacher.getUid()));
        mapFragment.seniorityText.setText(String.format(mapFragment.getResources()
                .getString(R.string.seniority), teacher.getTeach_year()));
        // The distance comes from the position record, which is used without a null check, so each
        // TeacherDetail must carry a position.
        mapFragment.distanceText.setText(String.format(mapFragment
                .getResources().getString(R.string.distance), CourseUtil
                .CountDistance(position.getDistance())));
        mapFragment.feeText.setText(String.format(mapFragment.getResources()
                .getString(R.string.fee), teacher.getTeach_cost()));
        mapFragment.popupLayout.setVisibility(View.VISIBLE);
        return false;
    }
}
