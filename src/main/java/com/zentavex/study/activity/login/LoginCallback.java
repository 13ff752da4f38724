/*
 * Connects the login request to LoginActivity: onStart shows the activity's loading dialog, and
 * both response paths dismiss it before acting. A reply counts as success only when flagged
 * successful and carrying data. Otherwise the server message is toasted, or a generic login
 * failure text when that message is empty.
 */
package com.zentavex.study.activity.login;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;

/**
 * The login reply: a user detail on success, otherwise the server's message is shown.
 */
class LoginCallback implements ResponseListener<UserDetail> {

	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String url) {
		activity.initLoadingDialog();
		activity.loadingDialog.show();
	}

	@Override
	public void onResponse(ReturnData<UserDetail> returnData) {
		activity.loadingDialog.dismiss();
		if (returnData.isSuccess() && returnData.getData() != null) {
			activity.loginSuccess(returnData.getData());
		} else if (returnData.msg != null && returnData.msg.length() > 0) {
			activity.showToast(returnData.msg);
		} else {
			activity.showToast(activity.getString(R.string.login_fail));
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
		// Network and parse errors get a generic loading failure text, never a server message.
		activity.showToast(activity.getString(R.string.loading_fail));
	}
}
