/*
 * Turns an upload reply into a toast on the authentication activity. The message's obj is read as
 * a JSON string and parsed into ReturnData of UserDetail through UserDetailTypeRef. A code of 200
 * shows the success string; any other code, or a null parse result, shows the failure string.
 */
package com.zentavex.study.activity.teacher;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.ReturnDataParser;

class AvatarUploadHandler extends Handler {

    final TeacherAuthenticationActivity activity;

    AvatarUploadHandler(TeacherAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a String; a message carrying any other type throws ClassCastException at
        // this cast.
        ReturnData<UserDetail> uploadResult = ReturnDataParser.parseJson(
                (String) msg.obj, new UserDetailTypeRef(this).getType());
        if (uploadResult != null && uploadResult.code == 200) {
            activity.showToast(activity.getString(R.string.personal_avatar_upload_success));
        } else {
            activity.showToast(activity.getString(R.string.personal_avatar_upload_fail));
        }

    }


}
