/*
 * Confirm button of the reminder popup: reads the hour and minute wheels into the activity, shows
 * a toast and registers the reminder through CourseUtil.addRemind.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;
import android.widget.Toast;

import com.zentavex.study.util.CourseUtil;

class OrderDetailRemindConfirmListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    
    OrderDetailRemindConfirmListener(final OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.remindPopup.dismiss();
        activity.setBgDim_off();
        activity.remindHour = activity.remindWheelContainer.getChild(0).getCurrentItem();
        activity.remindMinute = activity.remindWheelContainer.getChild(1).getCurrentItem();
        // Wheel positions start at 0, so each is raised by one before use; positions 7 and 29 give
        // 8:30.
        activity.remindHour++;
        activity.remindMinute++;
        Toast.makeText(activity, "设置闹钟 " + activity.remindHour+ ":" + activity.remindMinute, Toast.LENGTH_LONG).show();
        CourseUtil.addRemind(activity, activity.remindHour, activity.remindMinute);
    }
}
