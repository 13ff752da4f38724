/*
 * Click listener that holds TeacherAuthenticationActivity; its onClick takes no action for any
 * view.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

/**
 * 教师认证点击
 */
class TeacherAuthClickListener implements View.OnClickListener{

    final  TeacherAuthenticationActivity activity;

    TeacherAuthClickListener(TeacherAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
