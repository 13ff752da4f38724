/*
 * Restores full window brightness whenever the search fragment's popup closes, including a
 * dismissal by touching outside it.
 */
package com.zentavex.study.activity.teacher;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final TeacherSearchFragment owner;

    PopupDismissListener(TeacherSearchFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onDismiss() {
        owner.setBgDim_off();
    }
}
