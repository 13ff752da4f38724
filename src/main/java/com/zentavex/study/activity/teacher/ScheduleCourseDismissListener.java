package com.zentavex.study.activity.teacher;

import android.widget.PopupWindow;

/**
 * Undims the background when the schedule popup closes.
 */
class ScheduleCourseDismissListener implements PopupWindow.OnDismissListener {

    final ScheduleCourseActivity activity;
    
    ScheduleCourseDismissListener(final ScheduleCourseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setBgDim_off();
    }
}
