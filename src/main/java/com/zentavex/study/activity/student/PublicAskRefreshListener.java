package com.zentavex.study.activity.student;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the first page (lastId 0; PublicAskCallback clears the list when the reply
 * comes); pull up asks for the page after the last loaded question.
 */
class PublicAskRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PublicAskFragment fragment;

    PublicAskRefreshListener(PublicAskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The old rows stay on screen until the reply arrives.
        fragment.lastId = 0;
        fragment.loadAskDetails();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        int size = fragment.askDetails.size();
        // For example, if the last loaded question has id 57, the next page starts after 57. An
        // empty list asks for the first page.
        fragment.lastId = size == 0 ? 0 : fragment.askDetails.get(size - 1).getAsk().getId();
        fragment.loadAskDetails();
    }
}
