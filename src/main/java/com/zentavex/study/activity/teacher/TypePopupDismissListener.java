/*
 * When the type popup closes, clears the activity's background dimming through setBgDim_off,
 * however the popup was dismissed.
 */
package com.zentavex.study.activity.teacher;

class TypePopupDismissListener implements android.widget.PopupWindow.OnDismissListener {
    final TeacherPersonalInfoActivity activity;

    TypePopupDismissListener(TeacherPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setBgDim_off();
    }
}
