/*
 * Receives teachers for TeacherFragment's map and redraws its markers. A response with data
 * replaces loadedTeachers entirely and calls addMarkers. Start and error events do nothing, so a
 * failed load keeps the previous markers.
 */
package com.zentavex.study.activity.teacher;

import com.android.volley.error.VolleyError;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.callback.ResponseListener;

import java.util.ArrayList;

class TeacherMapCallback implements ResponseListener<ArrayList<TeacherDetail>> {
    final TeacherFragment owner;

    TeacherMapCallback(TeacherFragment teacherFragment) {
        owner = teacherFragment;
    }

    @Override
    public void onStart(String url) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(
            ReturnData<ArrayList<TeacherDetail>> returnData) {
        // A null data list keeps the old teachers and markers; an empty list clears them before
        // the redraw.
        if (returnData.getData() != null) {
            owner.loadedTeachers.clear();
            owner.loadedTeachers.addAll(returnData.getData());
            owner.addMarkers();
        }
    }
}
