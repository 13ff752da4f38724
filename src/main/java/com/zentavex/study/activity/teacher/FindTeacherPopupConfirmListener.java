/*
 * Confirm button of the subject popup: closes it, clears the dim, then stores the selections of
 * wheel 0 and wheel 1 as gradeIndex and subjectIndex.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

class FindTeacherPopupConfirmListener implements View.OnClickListener {

    final FindTeacherActivity activity;
    
    FindTeacherPopupConfirmListener(final FindTeacherActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.subjectPopup.dismiss();
        activity.setBgDim_off();
        // These are item positions, not values, and the toast shows them as they are, e.g. "2 :
        // 5".
        activity.gradeIndex = activity.wheelContainer.getChild(0).getCurrentItem();
        activity.subjectIndex = activity.wheelContainer.getChild(1).getCurrentItem();
        activity.showToast(activity.gradeIndex + " : " + activity.subjectIndex);
    }
}
