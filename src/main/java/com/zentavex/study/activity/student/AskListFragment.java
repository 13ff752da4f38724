/*
 * Shows one tab of the question list, chosen by tabType, and pages it from the ASK_LIST service
 * through AskListCallback, which appends into askDetails, the list handed to the adapter. lastId
 * is the paging cursor sent with each request, and every full reload sets it to 0 and clears the
 * list first. On each resume the fragment reloads a list that is empty or flagged stale in
 * appDataStore. It then applies any pending answer-count or accepted-answer change stored there
 * for this tab and clears that entry. Tabs 1 and 2 send the user to login when NEED_LOGIN is set.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiKeys;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseVisibleFragment;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.common.request.RequestHelper;
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskListFragment extends BaseVisibleFragment {

    PullToRefreshListView listView;

    AskDetailAdapter adapter;

    List<AskDetail> askDetails;

    // 分页
    long lastId = 0;

    private static int sharedCount = 0;

    // 0 全部提问 1  我的提问 2 我的回答
    private int tabType = 0;

    NetWorkFrameLayout networkFrame;

    /**
     * The default tab is 0, and because no arguments are set, onCreateView keeps tab 0.
     */
    public AskListFragment() {
        super();
        this.tabType = 0;
    }

    public AskListFragment(int tabType) {
        super();
        this.tabType = tabType;
        // Kept in the arguments too, so a fragment that the system re-creates keeps its tab.
        Bundle args = new Bundle();
        args.putInt("tabType", tabType);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            tabType = getArguments().getInt("tabType");
        }
        rootView = inflater.inflate(R.layout.ask_fragment, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the first page only while the list is empty; this check sits on the same condition
        // for each of tabs 0, 1 and 2. That load also consumes the tab's refresh flag, so the flag's
        // block below sends no second request.
        if (askDetails.size() == 0 && this.tabType == 0) {
            lastId = 0;
            askDetails.clear();
            loadAskDetails();
            this.appDataStore.setRefreshAllAskDetail(false);
        }
        if (askDetails.size() == 0 && this.tabType == 1) {
            lastId = 0;
            askDetails.clear();
            loadAskDetails();
            this.appDataStore.setRefreshMyAskDetail(false);
        }
        if (askDetails.size() == 0 && this.tabType == 2) {
            lastId = 0;
            askDetails.clear();
            loadAskDetails();
            this.appDataStore.setRefreshMyAnswerDetail(false);
        }

        if (this.appDataStore.isRefreshAllAskDetail() && this.tabType == 0) {
            lastId = 0;
            askDetails.clear();
            // The cleared list is shown at once, so stale rows vanish while the new first page
            // loads.
            adapter.notifyDataSetChanged();
            loadAskDetails();
            this.appDataStore.setRefreshAllAskDetail(false);
        }
        if (this.appDataStore.isRefreshMyAskDetail() && this.tabType == 1) {
            lastId = 0;
            askDetails.clear();
            adapter.notifyDataSetChanged();
            loadAskDetails();
            this.appDataStore.setRefreshMyAskDetail(false);
        }
        if (this.appDataStore.isRefreshMyAnswerDetail() && this.tabType == 2) {
            lastId = 0;
            askDetails.clear();
            adapter.notifyDataSetChanged();
            loadAskDetails();
            this.appDataStore.setRefreshMyAnswerDetail(false);
        }

        // Pending single-question updates from appDataStore are applied to the rows already loaded
        // and then set to null, so each one is used once. A tab reads only the entries that belong
        // to it.
        if (this.appDataStore.getAskAll() != null && this.tabType == 0) {
            updateAnswerNum(this.appDataStore.getAskAll());
            this.appDataStore.setAskAll(null);
        }
        if (this.appDataStore.getAskMy() != null && this.tabType == 1) {
            updateAnswerNum(this.appDataStore.getAskMy());
            this.appDataStore.setAskMy(null);
        }
        if (this.appDataStore.getAskMyAnswer() != null && this.tabType == 2) {
            updateAnswerNum(this.appDataStore.getAskMyAnswer());
            this.appDataStore.setAskMyAnswer(null);
        }

        // An accepted-answer change replaces the whole Ask of the matching row, while the block
        // above changes only its answer count.
        if (this.appDataStore.getAskAcceptAll() != null && this.tabType == 0) {
            replaceAsk(this.appDataStore.getAskAcceptAll());
            this.appDataStore.setAskAcceptAll(null);
        }
        if (this.appDataStore.getAskAcceptMy() != null && this.tabType == 1) {
            replaceAsk(this.appDataStore.getAskAcceptMy());
            this.appDataStore.setAskAcceptMy(null);
        }
        if (this.appDataStore.getAskAcceptMyAnswer() != null && this.tabType == 2) {
            replaceAsk(this.appDataStore.getAskAcceptMyAnswer());
            this.appDataStore.setAskAcceptMyAnswer(null);
        }

    }

    @Override
    public void onResumeAndVisiable() {
        boolean needLogin = appDataStore.getShareBooleanValues(ApiKeys.NEED_LOGIN);
        // Tab 0 is open to everyone. For tabs 1 and 2 with NEED_LOGIN set, the login screen opens
        // and the superclass handling is skipped.
        if(needLogin && tabType > 0){
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }else{
            super.onResumeAndVisiable();
        }
    }

    private void initViews() {
        listView = UIUtil.find(rootView, R.id.listview);
        networkFrame = UIUtil.find(rootView, R.id.network_frame);
        networkFrame.initLoadView();
        askDetails = new ArrayList<AskDetail>();
        adapter = new AskDetailAdapter(getActivity(), askDetails, this.tabType);
        listView.setAdapter(adapter);
        // Mode BOTH lets the user pull from both the top and the bottom, and both pulls go to
        // AskListRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new AskListRefreshListener(this));
        listView.setOnItemClickListener(new AskListItemClickListener(this));
    }

    /**
     * Sends the current grade from appDataStore, the tab as the type, an ask flag of 1 and lastId
     * as the paging cursor. AskListType supplies the list type used to parse the reply, and
     * AskListCallback treats lastId 0 as the first page.
     */
    final void loadAskDetails() {
        Map<String, String> params = new HashMap();
        params.put(ParamKeys.GRADE_ID, "" + appDataStore.getGrade().getId());
        params.put(ParamKeys.TYPE, "" + tabType);
        params.put(ParamKeys.ASK_FLAG, "" + 1);
        params.put(ParamKeys.LAST_ID, "" + lastId);
        RequestHelper.sendRequest(getActivity(),
                ApiUrls.ASK_LIST,
                new AskListCallback(this),
                new AskListType(this).getType(),
                params);
    }

    /**
     * 刷新所有提问和我的提问的回复数
     */
    private void updateAnswerNum(Ask ask) {
        // Finds the first row whose Ask id matches, writes the new count into it and redraws. For
        // example, an update for id 42 with 5 answers makes that row show 5. A count of 0 or less,
        // or an id that is not in the list, changes nothing.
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

    /**
     * 刷新列表中问题的采纳状态
     */
    private void replaceAsk(Ask ask) {
        // Swaps in the given Ask on the first row with the same id, keeping that row's user,
        // grade, subject and picture. An id that is not in the list changes nothing.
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
