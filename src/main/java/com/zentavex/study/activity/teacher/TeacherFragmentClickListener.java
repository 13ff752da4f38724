/*
 * Handles the teacher screen's clicks by view id. The title bar's right image switches between
 * list and map modes. The map popup and its detail views open TeacherDetailActivity for the
 * selected teacher. The position button pans the map back to the saved location. All state it
 * reads or changes lives on the fragment.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiKeys;

class TeacherFragmentClickListener implements View.OnClickListener {
    final TeacherFragment fragment;

    TeacherFragmentClickListener(TeacherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Mode, icon and both layouts change together, and the icon shows the mode the next tap
        // switches to. Example: in list mode the icon is teacher_map, and a tap shows the map and
        // sets teacher_list.
        if (id == R.id.titlebar_right_image) {
            if (fragment.isMapMode) {
                fragment.isMapMode = false;
                fragment.titleBar.setRightImg(R.drawable.teacher_map);
                fragment.listLayout.setVisibility(View.VISIBLE);
                fragment.mapLayout.setVisibility(View.GONE);
            } else {
                fragment.isMapMode = true;
                fragment.titleBar.setRightImg(R.drawable.teacher_list);
                fragment.mapLayout.setVisibility(View.VISIBLE);
                fragment.listLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.teacher_pop_detail_tv
                || id == R.id.teacher_pop_detailicon_img
                || id == R.id.teacher_map_popup) {
            // A tap made while no teacher is selected does nothing.
            if (fragment.selectedTeacher != null) {
                Intent intent = new Intent(fragment.getActivity(),
                        TeacherDetailActivity.class);
                intent.putExtra("teacherDetail", fragment.selectedTeacher);
                fragment.startActivity(intent);
            }
        } else if(id == R.id.current_position_img){
            // Uses the coordinates saved at the first location fix, not the latest fix.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(fragment.appDataStore.getShareFloatValues(ApiKeys.LATITUDE), fragment.appDataStore.getShareFloatValues(ApiKeys.LONGITUDE)));
            fragment.baiduMap.animateMapStatus(mapStatusUpdate);
        }
    }
}
