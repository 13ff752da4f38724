/*
 * A fastjson TypeReference that captures ArrayList<TeacherDetail>, so deserialising keeps the
 * TeacherDetail element type despite erasure.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.TeacherDetail;

import java.util.ArrayList;

class TeacherDetailListType extends TypeReference<ArrayList<TeacherDetail>> {
    final TeacherFragment owner;

    TeacherDetailListType(TeacherFragment teacherFragment) {
        owner = teacherFragment;
    }
}
