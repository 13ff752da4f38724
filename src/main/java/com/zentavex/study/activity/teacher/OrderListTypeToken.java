/*
 * Carries the full generic type ArrayList<OrderDetail> to fastjson, so a response can be parsed
 * into a list of OrderDetail objects.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.OrderDetail;

import java.util.ArrayList;

class OrderListTypeToken extends TypeReference<ArrayList<OrderDetail>> {

    final OrderListActivity activity;
    
    OrderListTypeToken(final OrderListActivity activity) {
        super();
        this.activity = activity;
    }
}
