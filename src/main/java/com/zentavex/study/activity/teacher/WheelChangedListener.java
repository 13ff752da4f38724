/*
 * Receives scroll changes from a wheel of TeacherPersonalInfoActivity but acts on none; the
 * confirm listener reads the wheel's current item directly.
 */
package com.zentavex.study.activity.teacher;

import kankan.wheel.widget.WheelView;

class WheelChangedListener implements kankan.wheel.widget.OnWheelChangedListener {
    final TeacherPersonalInfoActivity activity;

    WheelChangedListener(TeacherPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }
}
