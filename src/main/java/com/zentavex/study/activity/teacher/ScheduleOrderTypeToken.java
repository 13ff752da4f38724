/*
 * Carries the type OrderDetail to fastjson, so the scheduling reply is parsed into a single
 * OrderDetail.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.OrderDetail;

class ScheduleOrderTypeToken extends TypeReference<OrderDetail> {

    final ScheduleCourseActivity activity;
    
    ScheduleOrderTypeToken(final ScheduleCourseActivity activity) {
        super();
        this.activity = activity;
    }
}
