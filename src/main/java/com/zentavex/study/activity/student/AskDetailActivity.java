/*
 * Displays one question with its answers and sends reports. onCreate reads the question from the
 * intent, renders it once as a header that cannot be tapped, attaches AnswerListAdapter to the
 * shared answerDetails list, builds the menu dialog and then calls loadAnswers. AnswerListCallback
 * refills answerDetails and notifies adapter. AnswerItemClickListener stores the tapped answer in
 * answerDetail and answer before it shows menuDialog, so the menu's listeners read those fields.
 * report closes the dialog and posts the type and id to ApiUrls.REPORT.
 */
package com.zentavex.study.activity.student;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.request.RequestHelper;
import com.zentavex.study.model.Answer;
import com.zentavex.study.model.AnswerDetail;
import com.zentavex.study.model.AskDetail;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问题详情: the question (extra "askDetail") at the top and its answers below. Tapping an answer
 * opens menuDialog: 举报问题 (AskDetailMenuClickListener), 举报回答 (ReportAnswerClickListener) and
 * 追问, which shows the reply input.
 */
public class AskDetailActivity extends BaseActivity {

    /**
     * The intent must carry this extra, because both the header row and loadAnswers read it.
     */
    AskDetail askDetail;

    // The answer last tapped, and its Answer
    AnswerDetail answerDetail;

    Answer answer;

    Dialog menuDialog;

    View replyLayout;

    View quickAskLayout;

    TextView replyInput;

    ListView listView;

    /**
     * Created once and shared by reference with the adapter and AnswerListCallback, so it is
     * cleared and refilled rather than replaced.
     */
    List<AnswerDetail> answerDetails = new ArrayList<AnswerDetail>();

    AnswerListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_detail);
        initTitleBar(R.string.board_ask_detail);
        askDetail = (AskDetail) getIntent().getSerializableExtra("askDetail");
        listView = UIUtil.find(this, R.id.ask_detail_listview);
        // The question is drawn by the list's own row adapter (the my-list row, without 我来回答).
        View questionView = new AskDetailAdapter(this, Collections.singletonList(askDetail), 1).getView(0, null, listView);
        // Passing false makes the header untappable, but it still counts in getHeaderViewsCount,
        // which AnswerItemClickListener subtracts.
        listView.addHeaderView(questionView, null, false);
        adapter = new AnswerListAdapter(this, answerDetails);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AnswerItemClickListener(this));
        replyLayout = UIUtil.find(this, R.id.ask_detail_reply_layout);
        quickAskLayout = UIUtil.find(this, R.id.ask_detail_quick_ask_layout);
        replyInput = UIUtil.find(this, R.id.ask_detail_reply_input);
        // The dialog must exist before any answer can be tapped, since the item listener shows it
        // directly.
        initMenuDialog();
        loadAnswers();
    }

    private void initMenuDialog() {
        menuDialog = new Dialog(this);
        menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        menuDialog.setContentView(R.layout.ask_detail_menu);
        AskDetailMenuClickListener menuClickListener = new AskDetailMenuClickListener(this);
        menuDialog.findViewById(R.id.answer_report_tv).setOnClickListener(menuClickListener);
        menuDialog.findViewById(R.id.answer_ask_tv).setOnClickListener(menuClickListener);
        menuDialog.findViewById(R.id.answer_report_answer_tv).setOnClickListener(new ReportAnswerClickListener(this));
    }

    void loadAnswers() {
        Map<String, String> params = new HashMap<String, String>();
        // The ask id is sent as a string, e.g. id 57 becomes "57".
        params.put(ParamKeys.ASK_ID, "" + askDetail.getAsk().getId());
        RequestHelper.sendRequest(this,
                ApiUrls.ANSWER_LIST,
                new AnswerListCallback(this),
                new AnswerListType(this).getType(),
                params);
    }

    /**
     * 举报: type 1 an answer, 2 a question; id is the reported item's id.
     */
    void report(int type, int id) {
        menuDialog.dismiss();
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.TYPE, "" + type);
        params.put(ParamKeys.ID, "" + id);
        // The reply is parsed as a plain String and handed to ReportCallback.
        RequestHelper.sendRequest(this,
                ApiUrls.REPORT,
                new ReportCallback(this),
                String.class,
                params);
    }
}
