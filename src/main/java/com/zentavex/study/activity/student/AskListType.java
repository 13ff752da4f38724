package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetail;

import java.util.List;

/**
 * Type token so fastjson parses the ask list of AskListFragment as List<AskDetail>.
 */
class AskListType extends TypeReference<List<AskDetail>> {
    final AskListFragment fragment;

    AskListType(AskListFragment fragment) {
        // The parsed type comes from the generic argument in the class declaration, not from this
        // field.
        this.fragment = fragment;
    }
}
