/*
 * Opens TeacherDetailActivity for the tapped list row, passing the TeacherDetail as the
 * "teacherDetail" extra, the same key TeacherFragmentClickListener uses.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.model.TeacherDetail;

class TeacherItemClickListener implements AdapterView.OnItemClickListener{
    final TeacherFragment fragment;

    TeacherItemClickListener(TeacherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Minus 2 skips the pull-to-refresh header and the divider header that TeacherFragment adds.
        TeacherDetail td = fragment.teachers.get(position-2);
        Intent intent = new Intent(fragment.getActivity(), TeacherDetailActivity.class);
        intent.putExtra("teacherDetail", td);
        fragment.startActivity(intent);
    }
}
