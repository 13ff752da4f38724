/*
 * Handles taps in the activity's menu dialog. One entry reports the shown question and the other
 * opens the reply box, and both close the dialog.
 */
package com.zentavex.study.activity.student;

import android.view.View;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.util.AnalyticsUtil;

class AskDetailMenuClickListener implements View.OnClickListener {
  final AskDetailActivity activity;

  AskDetailMenuClickListener(AskDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.answer_report_tv:
        activity.menuDialog.dismiss();
        AnalyticsUtil.onEvent(activity, "event_report_question");
        // Report type 2 is sent with the id of the shown question.
        activity.report(2, activity.askDetail.getAsk().getId());
        break;
      case R.id.answer_ask_tv:
        activity.replyLayout.setVisibility(View.VISIBLE);
        // The hint joins the asker's nick and the answerer's nick with @, so nicks A and B give
        // the hint A@B.
        activity.replyInput.setHint(activity.askDetail.getUser().getNick()+"@"+activity.answerDetail.getUser().getNick());
        activity.quickAskLayout.setVisibility(View.GONE);
        activity.menuDialog.dismiss();
        break;

      default:
        break;
    }
  }
}
