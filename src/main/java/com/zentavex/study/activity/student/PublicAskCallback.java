package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtil;

import java.util.List;

class PublicAskCallback implements ResponseListener<List<AskDetail>> {
  final PublicAskFragment fragment;

  PublicAskCallback(PublicAskFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart(String url) {
    fragment.loadingDialog.show();
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    fragment.loadingDialog.dismiss();
    fragment.networkFrame.showLoadFail(0);
    fragment.listView.onRefreshComplete();
  }

  @Override
  public void onResponse(ReturnData<List<AskDetail>> data) {
    fragment.loadingDialog.dismiss();
    // A first-page response replaces both the fragment's list and the shared all-asks list instead
    // of appending to them; the list view learns of the clearing even if the page is refused.
    if (fragment.lastId == 0) {
      fragment.askDetails.clear();
      fragment.appDataStore.getAskAllList().clear();
      fragment.adapter.notifyDataSetChanged();
    }
    if (AppUtil.checkData(fragment.getActivity(), data, fragment.networkFrame, fragment.lastId)) {
      List<AskDetail> details = data.getData();
      if (details != null) {

        fragment.askDetails.addAll(details);
        // The shared list mirrors askDetails, so both get the same page.
        fragment.appDataStore.getAskAllList().addAll(details);
      }
      fragment.adapter.notifyDataSetChanged();
      fragment.networkFrame.reset();
    }
    fragment.listView.onRefreshComplete();
  }
}
