/*
 * Handles the result of saving the teaching experience. On start it shows a loading dialog. On a
 * 200 code it returns the submitted text to the calling screen under "experience" and closes. Any
 * other code only shows the server message.
 */
package com.zentavex.study.activity.teacher;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.callback.ResponseListener;

/**
 * 保存请求回调
 */
class ExperienceSaveCallback implements ResponseListener<String> {
    final TeachExperienceActivity activity;
    final String experience;

    ExperienceSaveCallback(final TeachExperienceActivity activity, final String experience) {
        this.activity = activity;
        this.experience = experience;
    }

    @Override
    public void onStart(String url) {
        activity.initLoadingDialog();
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network failure shows the failure toast and closes without setting a result, so the
        // caller gets the default canceled result and keeps its old value.
        activity.loadingDialog.dismiss();
        activity.showToast(activity.getResources().getString(R.string.operation_fail));
        activity.finish();
    }

    @Override
    public void onResponse(ReturnData<String> rs) {
        activity.loadingDialog.dismiss();
        // For any code other than 200 the screen stays open, so the typed text is still there to
        // edit and submit again.
        if (rs.getCode() == 200) {
            Intent data = new Intent();
            data.putExtra("experience", experience);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            activity.showToast(rs.getMsg());
        }
    }
}
