/*
 * Shows the public question list with an exam-outline header row, filtered by grade, subject and
 * sort order, and pages it from the ASK_LIST service through PublicAskCallback. The view and the
 * list are built once and reused across onCreateView calls, and the first page loads only at that
 * time. refreshList replaces the filters and reloads from the start. Each visible resume applies
 * the stale flag and any pending answer-count or accepted-answer change that appDataStore holds
 * for the all-asks list.
 */
package com.zentavex.study.activity.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseVisibleFragment;
import com.zentavex.study.common.request.RequestHelper;
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.util.AnalyticsUtil;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicAskFragment extends BaseVisibleFragment {

    PullToRefreshListView listView;

    AskDetailAdapter adapter;

    List<AskDetail> askDetails;

    // 分页
    long lastId = 0;

    private int gradeId = 0;

    private int subjectId = 0;

    // 排序
    private int sortOrder = 1;

    NetWorkFrameLayout networkFrame;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AnalyticsUtil.onEvent(getActivity(), "event_answer_question_public_question");
        // The view is built once and kept. Later calls reuse the same view, list and adapter, so
        // loaded rows survive view re-creation.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.ask_fragment, container, false);
            initViews();
            initLoadingDialog();
            if (askDetails.size() == 0) {
                lastId = 0;
                loadAskDetails();
            }
        }
        // A reused view can still be attached to the previous container, and Android throws if a
        // view that already has a parent is added again, so the view is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResumeAndVisiable() {

        // The list is not cleared here, because PublicAskCallback clears it and the shared
        // all-asks list when the page for lastId 0 arrives.
        if (this.appDataStore.isRefreshAllAskDetail()) {
            lastId = 0;
            loadAskDetails();
            this.appDataStore.setRefreshAllAskDetail(false);
        }
        if (this.appDataStore.getAskAll() != null) {
            updateAnswerNum(this.appDataStore.getAskAll());
            this.appDataStore.setAskAll(null);
        }

        if (this.appDataStore.getAskAcceptAll() != null) {
            replaceAsk(this.appDataStore.getAskAcceptAll());
            this.appDataStore.setAskAcceptAll(null);
        }

        super.onResumeAndVisiable();
    }

    private void initViews() {
        listView = UIUtil.find(rootView, R.id.listview);
        // 考试大纲
        LinearLayout headView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.rule_headview_layout, null);
        // The header takes a list position, which PublicAskItemClickListener offsets when it maps
        // clicks to askDetails.
        listView.getRefreshableView().addHeaderView(headView);
        networkFrame = UIUtil.find(rootView, R.id.network_frame);
        networkFrame.initLoadView();
        askDetails = new ArrayList<AskDetail>();
        adapter = new AskDetailAdapter(getActivity(), askDetails, 0);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PublicAskRefreshListener(this));
        listView.setOnItemClickListener(new PublicAskItemClickListener(this));
    }

    /**
     * 刷新提问列表
     *
     */
    public void refreshList(int gradeId, int subjectId, int sortOrder) {
        // New filters always restart paging, and the adapter learns of the cleared list when
        // PublicAskCallback handles the first page.
        lastId = 0;
        askDetails.clear();

        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.sortOrder = sortOrder;

        loadAskDetails();
    }

    final void loadAskDetails() {
        Map<String, String> params = new HashMap();
        params.put(ParamKeys.SORT, "" + this.sortOrder);
        params.put(ParamKeys.GRADE_ID, "" + gradeId);
        params.put(ParamKeys.SUBJECT_ID, "" + subjectId);
        // The type is fixed at 0, and the grade comes from the filter field rather than from
        // appDataStore as it does in AskListFragment. The defaults are sort 1, grade 0 and subject
        // 0.
        params.put(ParamKeys.TYPE, "0");
        params.put(ParamKeys.ASK_FLAG, "" + 1);
        params.put(ParamKeys.LAST_ID, "" + lastId);
        RequestHelper.sendRequest(getActivity(),
                ApiUrls.ASK_LIST,
                new PublicAskCallback(this),
                new AskDetailListType(this).getType(),
                params);
    }

    /**
     * 刷新所有提问的回复数
     *
     */
    private void updateAnswerNum(Ask ask) {
        // This matches the same way as AskListFragment.updateAnswerNum: the first row with the
        // same Ask id gets the new count, and a count of 0 or less changes nothing.
        int askId = ask.getId();
        int answerNum = ask.getAnswer_num();
        int position = 0;
        if (answerNum > 0) {
            for(AskDetail askDetail: askDetails) {
                Ask askTemp = askDetail.getAsk();
                if (askTemp.getId() == askId) {
                    askTemp.setAnswer_num(answerNum);
                    askDetail.setAsk(askTemp);
                    askDetails.set(position, askDetail);
                    adapter.notifyDataSetChanged();
                    break;
                }
                position++;
            }
        }
    }

    private void replaceAsk(Ask ask) {
        // Replaces the Ask of the first row with the same id and redraws, while an unknown id
        // leaves the list as it is.
        int askId = ask.getId();
        int position = 0;
        for(AskDetail askDetail: askDetails) {
            if (askDetail.getAsk().getId() == askId) {
                askDetail.setAsk(ask);
                askDetails.set(position, askDetail);
                adapter.notifyDataSetChanged();
                break;
            }
            position++;
        }
    }
}
