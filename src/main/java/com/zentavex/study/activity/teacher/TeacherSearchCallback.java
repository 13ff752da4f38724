/*
 * Handles TeacherFragment's paged teacher request for its list view. Page 1 controls the loading
 * and failure states of netFrameLayout, and every answer ends the pull-refresh animation. Rows are
 * never cleared here, because TeacherRefreshListener clears them before a page 1 request; results
 * are only appended.
 */
package com.zentavex.study.activity.teacher;

import com.android.volley.error.VolleyError;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.util.AppUtil;

import java.util.ArrayList;

class TeacherSearchCallback implements ResponseListener<ArrayList<TeacherDetail>> {
    final TeacherFragment owner;

    TeacherSearchCallback(TeacherFragment teacherFragment) {
        owner = teacherFragment;
    }

    @Override
    public void onStart(String url) {
        // Only the first page shows the loading overlay.
        if (owner.pageIndex == 1) {
            owner.netFrameLayout.showLoading();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.teacherListView.onRefreshComplete();
        // A failed first page shows the failure state and keeps whatever rows the list already
        // holds.
        if (owner.pageIndex == 1) {
            owner.netFrameLayout.dismissLoading();
            owner.netFrameLayout.showLoadFail(0);
        } else {
            // This rolls back the pull-up increment so the same page is tried again; a failed page
            // 2 returns pageIndex to 1.
            owner.pageIndex--;
        }
    }

    @Override
    public void onResponse(
            ReturnData<ArrayList<TeacherDetail>> returnData) {
        // The overlay is dismissed before checkData runs, so it is gone even when the answer is
        // refused.
        if (owner.pageIndex == 1) {
            owner.netFrameLayout.dismissLoading();
        }
        owner.teacherListView.onRefreshComplete();
        if (AppUtil.checkData(owner.getActivity(), returnData, owner.netFrameLayout,
                owner.pageIndex)) {
            ArrayList<TeacherDetail> tempList = returnData
                    .getData();
            // TeacherRefreshListener uses totalCount for its pull-up check against pageIndex * 10.
            owner.totalCount = returnData.getTotal();
            if (tempList != null && tempList.size() > 0) {
                owner.teachers.addAll(tempList);
            }
            owner.teacherAdapter.notifyDataSetChanged();
        }
    }
}
