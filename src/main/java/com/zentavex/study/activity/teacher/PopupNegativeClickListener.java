/*
 * Cancel button of the grade and subject popup: it closes the popup and restores brightness, and
 * leaves the stored grade and subject unchanged.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

class PopupNegativeClickListener implements View.OnClickListener {
    final TeacherSearchFragment owner;

    PopupNegativeClickListener(TeacherSearchFragment searchFragment) {
        owner = searchFragment;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
        owner.setBgDim_off();
    }
}
