/*
 * Cancel button of the subject popup: closes it and clears the dim without reading the wheels, so
 * gradeIndex and subjectIndex keep their old values.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

class FindTeacherPopupCancelListener implements View.OnClickListener {

    final FindTeacherActivity activity;
    
    FindTeacherPopupCancelListener(final FindTeacherActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.subjectPopup.dismiss();
        activity.setBgDim_off();
    }
}
