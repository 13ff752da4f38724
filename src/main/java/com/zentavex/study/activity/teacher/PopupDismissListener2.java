package com.zentavex.study.activity.teacher;

/**
 * Removes the background dim when the popup closes.
 */
class PopupDismissListener2 implements android.widget.PopupWindow.OnDismissListener {
    final TeacherPersonalInfoActivity activity;

    PopupDismissListener2(TeacherPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setBgDim_off();
    }
}
