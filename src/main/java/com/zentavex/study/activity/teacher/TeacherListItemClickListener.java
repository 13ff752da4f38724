/*
 * Opens TeacherDetailActivity for a tapped teacher row. It logs an analytics event first and
 * passes the TeacherDetail under the "teacherDetail" extra.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.util.AnalyticsUtil;

class TeacherListItemClickListener implements AdapterView.OnItemClickListener {
    final TeacherListFragment owner;

    TeacherListItemClickListener(TeacherListFragment teacherListFragment) {
        owner = teacherListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first teacher row arrives as position 1 and maps to teachers.get(0), because the
        // list header sits at position 0.
        AnalyticsUtil.onEvent(owner.getActivity(), "event_teacher_list_item");
        // 列表带下拉头部，位置减一
        TeacherDetail detail = owner.teachers.get(position - 1);
        Intent intent = new Intent(owner.getActivity(),
                TeacherDetailActivity.class);
        intent.putExtra("teacherDetail", detail);
        owner.startActivity(intent);
    }
}
