/*
 * Cancel on the type wheel popup closes it and clears the dimmed background without sending any
 * update; selectedTypeIndex is left unchanged.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

class WheelCancelClickListener implements android.view.View.OnClickListener {
    final TeacherPersonalInfoActivity activity;

    WheelCancelClickListener(TeacherPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.typePopup.dismiss();
        activity.setBgDim_off();
    }
}
