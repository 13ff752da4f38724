/*
 * Captures String as a fastjson TypeReference type. The activity it holds is not read anywhere in
 * this class.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;

class ExperienceTypeReference extends TypeReference<String> {
    final TeachExperienceActivity activity;

    ExperienceTypeReference(final TeachExperienceActivity activity) {
        super();
        this.activity = activity;
    }
}
