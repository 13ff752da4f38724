/*
 * Handles the reply to a report request, with a loading dialog covering the request. A successful
 * reply shows the fixed report_ok message and a refused one shows the server's own message. A
 * network error only closes the dialog and shows no message.
 */
package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.model.ReturnData;

class ReportCallback implements ResponseListener<String> {
  final AskDetailActivity activity;

  ReportCallback(AskDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart(String url) {
    activity.loadingDialog.show();
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    activity.loadingDialog.dismiss();
  }

  @Override
  public void onResponse(ReturnData<String> data) {
    activity.loadingDialog.dismiss();
    if (data.isSuccess()) {
      activity.showToast(activity.getResources().getString(R.string.report_ok));
    } else {
      activity.showToast(data.msg);
    }
  }
}
