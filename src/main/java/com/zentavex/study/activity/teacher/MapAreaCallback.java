/*
 * Receives the teacher list for the visible map area requested by
 * TeacherMapFragment.loadTeachersInView, replaces the fragment's list with it and redraws all
 * markers. Start and error events are ignored, so a failed request leaves the current markers as
 * they are.
 */
package com.zentavex.study.activity.teacher;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.TeacherDetail;

import java.util.ArrayList;

class MapAreaCallback implements ResponseListener<ArrayList<TeacherDetail>> {
    final TeacherMapFragment mapFragment;

    MapAreaCallback(TeacherMapFragment fragment) {
        this.mapFragment = fragment;
    }

    @Override
    public void onStart(String tag) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<ArrayList<TeacherDetail>> response) {
        // Null data keeps the previous list and markers; the response code itself is not checked
        // here.
        if (response.getData() != null) {
            mapFragment.teacherDetails.clear();
            mapFragment.teacherDetails.addAll(response.getData());
            mapFragment.addMarkers();
        }
    }
}
