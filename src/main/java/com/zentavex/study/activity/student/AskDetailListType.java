package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetail;

import java.util.List;

/**
 * Type token so fastjson parses the ask list of PublicAskFragment as List<AskDetail>.
 */
class AskDetailListType extends TypeReference<List<AskDetail>> {
    final PublicAskFragment fragment;

    /**
     * The parsed type comes from the generic argument in the class declaration, not from this
     * field.
     */
    AskDetailListType(PublicAskFragment fragment) {
        this.fragment = fragment;
    }
}
