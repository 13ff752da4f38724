/*
 * Loads a teacher's saved profile into TeacherPersonalInfoActivity. Start shows the activity's
 * loading dialog, and both the error and response paths dismiss it first. A network error shows a
 * failure toast and closes the activity. A response with code 200 copies each non-empty field into
 * its hint view, and any other code shows the server's message as a toast.
 */
package com.zentavex.study.activity.teacher;

import android.text.TextUtils;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.util.CourseUtil;

class TeacherDetailCallback implements ResponseListener<TeacherDetail> {
    final TeacherPersonalInfoActivity activity;

    TeacherDetailCallback(TeacherPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String tag) {
        activity.initLoadingDialog();
        activity.dialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dialog.dismiss();
        activity.showToast(activity.getResources().getString(R.string.operation_fail));
        activity.finish();

    }

    @Override
    public void onResponse(ReturnData<TeacherDetail> response) {
        activity.dialog.dismiss();
        // On 200 the data, its teacher and its teacher type are read without null checks, so the
        // server must send all three.
        if (response.getCode() == 200) {
            String username = response.getData().getTeacher().getUser_name();
            String teachYear = response.getData().getTeacher().getTeach_year();
            String teachType = response.getData().getTeacherType().getText();
            String[] teachSubject = response.getData().getTeachSubject();
            int teachCost = response.getData().getTeacher().getTeach_cost();
            String profile = response.getData().getTeacher().getProfile();
            // An empty name, year or type leaves its hint as it was.
            if (!TextUtils.isEmpty(username)) {
                activity.teacherUsernameHint.setText(username);
            }
            if (!TextUtils.isEmpty(teachYear)) {
                activity.teachYearHint.setText(teachYear);
            }
            if (!TextUtils.isEmpty(teachType)) {
                activity.teachTypeHint.setText(teachType);
            }
            // A null or zero-length subject array keeps the old hint; otherwise
            // CourseUtil.ArrayToString joins the subjects into one string.
            if (teachSubject != null && teachSubject.length != 0) {
                activity.teachSubjectHint.setText(CourseUtil.ArrayToString(teachSubject));
            }
            if (!TextUtils.isEmpty(profile)) {
                activity.teachExperienceHint.setText(profile);
            }
            // Zero counts as no cost set; for example, a cost of 150 is shown as the text "150".
            if (teachCost != 0) {
                activity.teachCostHint.setText(teachCost + "");
            }
        } else {

            activity.showToast(response.getMsg());
        }
    }
}
