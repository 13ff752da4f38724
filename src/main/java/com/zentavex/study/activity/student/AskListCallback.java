/*
 * Receives the pages of questions requested by AskListFragment.loadAskDetails and appends each
 * accepted page to the fragment's list. It also drives the fragment's network frame and ends the
 * pull-to-refresh state.
 */
package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtil;

import java.util.List;

class AskListCallback implements ResponseListener<List<AskDetail>> {
  final AskListFragment fragment;

  AskListCallback(AskListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart(String url) {
    // The full-frame loading view appears only for the first page, while later pages load behind
    // the rows already shown.
    if (fragment.lastId == 0) {
      fragment.networkFrame.showLoading();
    }
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    fragment.networkFrame.showLoadFail(0);
    fragment.listView.onRefreshComplete();
  }

  @Override
  public void onResponse(ReturnData<List<AskDetail>> data) {
    fragment.networkFrame.dismissLoading();
    if (AppUtil.checkData(fragment.getActivity(), data, fragment.networkFrame, fragment.lastId)) {
      List<AskDetail> details = data.getData();
      if (details != null) {
        fragment.askDetails.addAll(details);
      }
      fragment.adapter.notifyDataSetChanged();
      fragment.networkFrame.reset();
    }
    // This runs whether or not the page was accepted, so the refresh indicator always stops.
    fragment.listView.onRefreshComplete();
  }
}
