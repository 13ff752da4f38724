package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;

/**
 * Tells fastjson to parse the save response payload as a String.
 */
class SubjectTypeReference extends TypeReference<String> {
    final TeachSubjectActivity activity;

    SubjectTypeReference(final TeachSubjectActivity activity) {
        super();
        this.activity = activity;
    }
}
