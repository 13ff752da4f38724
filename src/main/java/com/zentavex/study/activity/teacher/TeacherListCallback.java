/*
 * Handles answers to the paged teacher list request sent by TeacherListFragment.taskGetData. Page
 * 1 drives the loading and failure states of netFrame and replaces the rows, while later pages
 * append. Every answer ends the list's pull-refresh animation. A failed later page steps pageIndex
 * back, so the next pull-up asks for the same page again.
 */
package com.zentavex.study.activity.teacher;

import com.android.volley.error.VolleyError;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.util.AppUtil;

import java.util.ArrayList;

class TeacherListCallback implements ResponseListener<ArrayList<TeacherDetail>> {
    final TeacherListFragment owner;

    TeacherListCallback(TeacherListFragment teacherListFragment) {
        owner = teacherListFragment;
    }

    @Override
    public void onStart(String url) {
        // The loading overlay is shown only for the first page; later pages show no overlay.
        if (owner.pageIndex == 1) {
            owner.netFrame.showLoading();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The refresh animation is ended before anything else, so neither a failed first page nor
        // a failed later page leaves it running.
        owner.listView.onRefreshComplete();
        if (owner.pageIndex == 1) {
            owner.netFrame.dismissLoading();
            owner.netFrame.showLoadFail(0);
            owner.teachers.clear();
            owner.adapter.notifyDataSetChanged();
        } else {
            // This undoes the increment made by the pull-up listener; a failed page 3 leaves
            // pageIndex at 2.
            owner.pageIndex--;
        }
    }

    @Override
    public void onResponse(
            ReturnData<ArrayList<TeacherDetail>> returnData) {
        owner.listView.onRefreshComplete();
        if (owner.pageIndex == 1) {
            // Rows are cleared only when the first page arrives, so the old list stays visible
            // during a pull-down reload; the list view learns of it even if the page is refused.
            owner.teachers.clear();
            owner.adapter.notifyDataSetChanged();
            owner.netFrame.dismissLoading();
        }
        // AppUtil.checkData decides whether the answer is usable, and only then are rows added and
        // the total updated.
        if (AppUtil.checkData(owner.getActivity(), returnData, owner.netFrame,
                owner.pageIndex)) {
            ArrayList<TeacherDetail> tempList = returnData
                    .getData();
            // The pull-up listener compares totalCount with pageIndex * 10 to decide whether
            // another page exists.
            owner.totalCount = returnData.getTotal();
            // A null or empty page adds nothing, but the adapter is still notified.
            if (tempList != null && tempList.size() > 0) {
                owner.teachers.addAll(tempList);
            }
            owner.adapter.notifyDataSetChanged();
        }
    }
}
