/*
 * Logs the report event and reports the activity's current answer with report type 1, while type 2
 * is used for questions.
 */
package com.zentavex.study.activity.student;

import android.view.View;

import com.zentavex.study.util.AnalyticsUtil;

class ReportAnswerClickListener implements View.OnClickListener {
  final AskDetailActivity activity;

  ReportAnswerClickListener(AskDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    AnalyticsUtil.onEvent(activity, "event_report_answer");
    activity.report(1, activity.answer.getId());
  }
}
