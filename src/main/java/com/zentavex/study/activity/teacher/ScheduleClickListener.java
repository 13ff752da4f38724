/*
 * Holds the schedule activity as a click listener. Its onClick takes no action for any view.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

class ScheduleClickListener implements View.OnClickListener {

    final TeachScheduleActivity activity;

    ScheduleClickListener(final TeachScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
