/*
 * Supplies TeacherDetail as the generic type to fastjson through getType(), which is taken from
 * this subclass's type argument; the activity field is never read here.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.TeacherDetail;

class TeacherDetailTypeReference extends TypeReference<TeacherDetail> {
    final TeacherPersonalInfoActivity activity;

    TeacherDetailTypeReference(TeacherPersonalInfoActivity activity) {
        this.activity = activity;
    }
}
