/*
 * Cancel button of the reminder popup: closes it and clears the dim, leaving remindHour and
 * remindMinute unchanged.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

class OrderDetailRemindCancelListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    
    OrderDetailRemindCancelListener(final OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.remindPopup.dismiss();
        activity.setBgDim_off();
    }
}
