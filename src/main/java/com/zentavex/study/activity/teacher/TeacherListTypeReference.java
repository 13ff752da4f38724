/*
 * Supplies ArrayList<TeacherDetail> as the parse type for the map's teacher request;
 * loadTeachersInView passes its getType() to RequestHelper.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.TeacherDetail;

import java.util.ArrayList;

class TeacherListTypeReference extends TypeReference<ArrayList<TeacherDetail>> {
    final TeacherMapFragment mapFragment;

    TeacherListTypeReference(TeacherMapFragment fragment) {
        this.mapFragment = fragment;
    }
}
