/*
 * Opens the outline web page for the header row, or opens AskDetailActivity for a question row and
 * expects a result. Every click is logged.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.util.AnalyticsUtil;
import com.zentavex.study.util.CourseUtil;

import java.io.Serializable;

class PublicAskItemClickListener implements AdapterView.OnItemClickListener {
  final PublicAskFragment fragment;

  PublicAskItemClickListener(PublicAskFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    AnalyticsUtil.onEvent(fragment.getActivity(), "event_answer_question_public_question_item");
    if(position == 1 ){
      CourseUtil.gotoWebActivity(fragment.getActivity());
    }else{
      Intent intent = new Intent(fragment.getActivity(), AskDetailActivity.class);
      // Question rows start at position 2, so position 5 sends askDetails element 3, passed as a
      // Serializable extra under askDetail.
      intent.putExtra("askDetail", (Serializable) fragment.askDetails.get(position - 2));  // 考试大纲占有一个位置
      fragment.startActivityForResult(intent, 0);
    }
  }
}
