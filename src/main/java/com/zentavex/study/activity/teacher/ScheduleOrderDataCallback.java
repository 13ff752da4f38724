/*
 * Ties the order request to the scheduling screen. The loading dialog shows when the request
 * starts and is dismissed on both error and reply. A reply with order data opens
 * ConfirmOrderDetailActivity with it under the "orderDetial" key, the same key
 * OrderDetailClickListener uses.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.model.ReturnData;

class ScheduleOrderDataCallback implements ResponseListener<OrderDetail> {

    final ScheduleCourseActivity activity;
    
    ScheduleOrderDataCallback(final ScheduleCourseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart(String tag) {
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(ReturnData<OrderDetail> response) {
        activity.loadingDialog.dismiss();
        OrderDetail detail = response.getData();
        // A reply with null data closes the dialog and stays on this screen without any message.
        if (detail != null) {
            Intent intent = new Intent(activity, ConfirmOrderDetailActivity.class);
            intent.putExtra("orderDetial", detail);
            activity.startActivity(intent);
        }
    }
}
