/*
 * Lifts the background dim whenever the popup closes, whatever closed it, so the screen is not
 * left darkened.
 */
package com.zentavex.study.activity.teacher;

import android.widget.PopupWindow;

class FindTeacherDismissListener implements PopupWindow.OnDismissListener {

    final FindTeacherActivity activity;
    
    FindTeacherDismissListener(final FindTeacherActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setBgDim_off();
    }
}
