package com.zentavex.study.activity.teacher;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TeacherRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {
    final TeacherFragment owner;

    TeacherRefreshListener(TeacherFragment teacherFragment) {
        owner = teacherFragment;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts from page 1, so the old rows are dropped before the first page is
        // appended again.
        owner.teachers.clear();
        owner.teacherAdapter.notifyDataSetChanged();
        owner.pageIndex = 1;
        owner.loadTeachers();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // Loads the next page only while the total exceeds the rows already requested at ten per
        // page; with a total of 25 and page 3 requested, 25 > 30 fails, so MSG_NO_DATA is sent
        // instead.
        if (owner.totalCount > 10 * owner.pageIndex) {
            owner.pageIndex++;
            owner.loadTeachers();
        } else {
            // 没有更多数据
            owner.handler.sendEmptyMessage(TeacherFragment.MSG_NO_DATA);
        }
    }
}
