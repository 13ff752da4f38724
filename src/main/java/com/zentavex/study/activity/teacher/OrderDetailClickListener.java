/*
 * Routes taps on the order detail screen: the right title image opens the reminder popup, the
 * teacher row opens ConfirmOrderDetailActivity with the current order, and the service row calls
 * customer service.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zentavex.iaskuseniorgeography.R;

class OrderDetailClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    
    OrderDetailClickListener(final OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titlebar_right_image:
            activity.showRemindPopup();
            break;
        case R.id.teacher_detail_tel_teacher_layout:
        // The row layout and its text view share this action. The extra key is spelled
        // "orderDetial", and the receiver must read that exact key.
        case R.id.teacher_detail_tel_teacher_tv:
            Intent intent = new Intent(activity, ConfirmOrderDetailActivity.class);
            intent.putExtra("orderDetial", activity.orderDetail);
            activity.startActivity(intent);
            break;
        case R.id.teacher_detail_tel_service_layout:
        case R.id.teacher_detail_tel_service_tv:
            // ACTION_CALL dials at once instead of opening the dialer, which needs the CALL_PHONE
            // permission.
            Intent intentCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.getString(R.string.customer_service_phone)));
            activity.startActivity(intentCall);
            break;
        }
    }
}
