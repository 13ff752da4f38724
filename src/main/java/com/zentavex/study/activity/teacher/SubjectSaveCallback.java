/*
 * Handles the result of saving the chosen subjects. On start it shows a loading dialog. On a 200
 * code it hands the activity's selectedNames list back to the caller and closes. Any other code
 * only shows the server message.
 */
package com.zentavex.study.activity.teacher;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.callback.ResponseListener;

/**
 * 保存学科信息回调
 */
class SubjectSaveCallback implements ResponseListener<String> {
    final TeachSubjectActivity activity;

    SubjectSaveCallback(final TeachSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
        activity.initLoadingDialog();
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network failure closes the screen without a result, so the caller's subject text stays
        // as it was.
        activity.loadingDialog.dismiss();
        activity.showToast(activity.getResources().getString(R.string.operation_fail));
        activity.finish();
    }

    @Override
    public void onResponse(ReturnData<String> response) {
        activity.loadingDialog.dismiss();
        if (response.getCode() == 200) {
            Intent data = new Intent();
            // The list is read from the activity when the response arrives. Later edits to
            // selectedNames before that moment are included in what is returned.
            data.putStringArrayListExtra("selectedNames", activity.selectedNames);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            activity.showToast(response.getMsg());
        }
    }
}
