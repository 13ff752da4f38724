package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.model.AnswerDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtil;

import java.util.List;

/**
 * Fills AskDetailActivity's answer list. No answers is not an error: the question stays shown.
 */
class AnswerListCallback implements ResponseListener<List<AnswerDetail>> {
    final AskDetailActivity activity;

    AnswerListCallback(AskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
        // Both onErrorResponse and onResponse dismiss this dialog, so every reply closes it.
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
        // On a network error the current answers stay as they were.
        activity.showToast(activity.getString(R.string.loading_fail));
    }

    @Override
    public void onResponse(ReturnData<List<AnswerDetail>> data) {
        activity.loadingDialog.dismiss();
        // The two-argument check toasts the server's message on an error and accepts an empty list.
        if (AppUtil.checkData(activity, data)) {
            // The list is replaced rather than appended to, so calling loadAnswers again does not
            // repeat answers.
            activity.answerDetails.clear();
            activity.answerDetails.addAll(data.getData());
            activity.adapter.notifyDataSetChanged();
        }
    }
}
