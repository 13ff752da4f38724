package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AnswerDetail;

import java.util.List;

/**
 * Type token so fastjson parses a question's answers as List<AnswerDetail>.
 */
class AnswerListType extends TypeReference<List<AnswerDetail>> {
    final AskDetailActivity activity;

    /**
     * The parsed type comes from the generic argument in the class declaration, not from this
     * field.
     */
    AnswerListType(AskDetailActivity activity) {
        this.activity = activity;
    }
}
