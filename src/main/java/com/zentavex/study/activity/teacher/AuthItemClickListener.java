/*
 * Handles taps on the authentication photo slots. Positions 0 and 1 only show a toast. Any later
 * position is first written to the activity's selectedIndex, and then its photo dialog is shown.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;
import android.widget.AdapterView;

/**
 * 认证图片点击
 */
class AuthItemClickListener implements AdapterView.OnItemClickListener{
    final TeacherAuthenticationActivity activity;

    AuthItemClickListener(TeacherAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 2){
            activity.showToast("不支持身份证在线上传");
        }else {
            activity.selectedIndex = position;
            activity.photoDialog.showPhotoDialog();
        }
    }
}
