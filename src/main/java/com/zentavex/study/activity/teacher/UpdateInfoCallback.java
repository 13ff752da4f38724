/*
 * Handles the reply to one profile update in TeacherPersonalInfoActivity. It keeps the request
 * type and the parameter array that was sent, so a successful reply can show the new value without
 * reloading. It shows the loading dialog on start and dismisses it on completion. A network error
 * closes the activity, and a non-200 code shows the server message as a toast.
 */
package com.zentavex.study.activity.teacher;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.model.ReturnData;

class UpdateInfoCallback implements ResponseListener<String> {
    final TeacherPersonalInfoActivity activity;
    final int requestType;
    /**
     * Read by fixed index; the slot that is used must exist and hold a String, or the cast fails.
     */
    final Object[] params;

    UpdateInfoCallback(TeacherPersonalInfoActivity activity, int requestType, Object[] params) {
        this.activity = activity;
        this.requestType = requestType;
        this.params = params;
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
    public void onResponse(ReturnData<String> response) {
        activity.dialog.dismiss();
        // requestType picks the field: 1 name from params[0], 2 years from params[1], 3 type from
        // selectedTypeIndex, 5 cost from params[5]; other types change nothing.
        if (response.getCode() == 200) {
            if (requestType == 1) {
                activity.teacherUsernameHint.setText((String) params[0]);
            } else if (requestType == 2) {
                activity.teachYearHint.setText((String) params[1]);
            } else if (requestType == 3) {
                // Type 3 shows the name at selectedTypeIndex rather than params[2], which
                // WheelConfirmClickListener fills with that index plus one.
                activity.teachTypeHint.setText(activity.teacherTypes[activity.selectedTypeIndex]);
            } else if (requestType == 5) {
                activity.teachCostHint.setText((String) params[5]);
            }
        } else {
            activity.showToast(response.getMsg());
        }
    }
}
