/*
 * Carries String as the generic type for fastjson parsing through getType(); the stored activity
 * is not read.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;

class StringTypeReference extends TypeReference<String> {
    final TeacherPersonalInfoActivity activity;

    StringTypeReference(TeacherPersonalInfoActivity activity) {
        this.activity = activity;
    }
}
