/*
 * Fastjson type token whose getType() yields ArrayList of TeacherDetail, used by
 * loadTeachersInBounds to parse the map-area reply.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.TeacherDetail;

import java.util.ArrayList;

class TeacherListTypeRef extends TypeReference<ArrayList<TeacherDetail>> {
    final TeacherFragment fragment;

    TeacherListTypeRef(TeacherFragment fragment) {
        this.fragment = fragment;
    }
}
