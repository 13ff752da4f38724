/*
 * Fastjson type token whose getType() yields TeacherDetail, keeping that type through erasure when
 * a reply is parsed; it is built with the authentication activity.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.TeacherDetail;

class TeacherDetailTypeRef extends TypeReference<TeacherDetail> {
    final TeacherAuthenticationActivity activity;

    TeacherDetailTypeRef(TeacherAuthenticationActivity activity) {
        this.activity = activity;
    }
}
