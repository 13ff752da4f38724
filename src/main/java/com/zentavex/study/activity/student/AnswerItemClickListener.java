package com.zentavex.study.activity.student;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping an answer keeps it as the activity's answerDetail/answer and opens the menu dialog.
 */
class AnswerItemClickListener implements AdapterView.OnItemClickListener {
    final AskDetailActivity activity;

    AnswerItemClickListener(AskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The question is the list's header row.
        int index = position - activity.listView.getHeaderViewsCount();
        // A tap on the question header gives a negative index. An index past the end means the
        // list changed under the click; both are ignored.
        if (index < 0 || index >= activity.answerDetails.size()) {
            return;
        }
        // This is kept for the menu listeners, which act on the last tapped answer.
        activity.answerDetail = activity.answerDetails.get(index);
        activity.answer = activity.answerDetail.getAnswer();
        activity.menuDialog.show();
    }
}
