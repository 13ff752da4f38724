/*
 * Drives paging for the teacher list. Pulling down restarts from page 1. Pulling up asks for the
 * next page while totalCount shows rows beyond ten per loaded page; otherwise it posts MSG_NO_MORE
 * to the fragment's handler.
 */
package com.zentavex.study.activity.teacher;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TeacherListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TeacherListFragment owner;

    TeacherListRefreshListener(TeacherListFragment teacherListFragment) {
        owner = teacherListFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Old rows are not cleared here; TeacherListCallback clears them when page 1 arrives.
        owner.pageIndex = 1;
        owner.taskGetData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With totalCount 25 and page 2 loaded, 25 > 20 loads page 3; at page 3, 25 > 30 fails and
        // MSG_NO_MORE is sent.
        if (owner.totalCount > 10 * owner.pageIndex) {
            // pageIndex is raised before the request, and the callback lowers it again if that
            // page fails.
            owner.pageIndex++;
            owner.taskGetData();
        } else {
            // 没有更多数据
            owner.handler.sendEmptyMessage(TeacherListFragment.MSG_NO_MORE);
        }
    }
}
