/*
 * Routes clicks on TeacherDetailActivity's rows. The phone row starts a call to the shown user's
 * mobile number. The schedule row opens ScheduleCourseActivity with the activity's teacherDetail
 * only when the stored user type id is 2, and otherwise shows a toast. Views with other ids are
 * ignored.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zentavex.iaskuseniorgeography.R;

class TeacherDetailClickListener implements View.OnClickListener{
    final TeacherDetailActivity activity;

    TeacherDetailClickListener(TeacherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teacher_detail_tel_layout:
                // ACTION_CALL places the call directly instead of opening the dialer, so the
                // CALL_PHONE permission must be granted or startActivity throws a
                // SecurityException.
                Intent callTel = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.user.getMobile()));
                activity.startActivity(callTel);
                break;
            case R.id.teacher_detail_schedule_layout:
                // The user type comes from appDataStore, so this is the signed-in user's type, not
                // the viewed teacher's.
                if( activity.appDataStore.getUserType().getId() == 2) {
                    Intent intent = new Intent(activity, ScheduleCourseActivity.class);
                    intent.putExtra("teacherDetail", activity.teacherDetail);
                    activity.startActivity(intent);
                }else{
                    activity.showToast(activity.getString(R.string.you_have_teacher_no_schedule));
                }
                break;
        }
    }
}
