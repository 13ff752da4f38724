/*
 * Reads a TeacherDetail from the intent and fills each text row by putting one value into a format
 * string resource: the name, id, seniority and fee come from its Teacher, the phone number from
 * its User and the subjects from its subject array. One TeacherDetailClickListener, given this
 * activity, handles both the phone row and the booking row, and can read the teacherDetail and
 * user fields.
 */
package com.zentavex.study.activity.teacher;

import android.os.Bundle;
import android.widget.TextView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.model.Teacher;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.model.User;
import com.zentavex.study.util.CourseUtil;

/**
 * One teacher's info (from the "teacherDetail" extra), with rows to call the teacher and to book
 * a course.
 */
public class TeacherDetailActivity extends BaseActivity {
    TeacherDetail teacherDetail;
    /** The teacher's account; its mobile is dialled. */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_detail);
        initTitleBar(R.string.teacher_detail_title);
        // The extra must be present; everything below dereferences it, its user and its teacher
        // without null checks.
        teacherDetail = (TeacherDetail) getIntent().getSerializableExtra("teacherDetail");
        user = teacherDetail.getUser();
        Teacher teacher = teacherDetail.getTeacher();

        setText(R.id.teacher_detail_name_tv, getString(R.string.teacher, teacher.getUser_name()));
        setText(R.id.teacher_detail_type_tv, teacherDetail.getTeacherType().getText());
        setText(R.id.teacher_detail_subject_tv, getString(R.string.teacher_subject,
                CourseUtil.ArrayToString(teacherDetail.getTeachSubject())));
        // The id shown comes from the Teacher object, while the phone number below comes from the
        // User.
        setText(R.id.teacher_detail_id_tv, getString(R.string.teacher_id, teacher.getUid()));
        setText(R.id.teacher_detail_seniority_tv, getString(R.string.seniority, teacher.getTeach_year()));
        setText(R.id.teacher_detail_fee_tv, getString(R.string.fee, teacher.getTeach_cost()));
        setText(R.id.teacher_detail_tel_tv, getString(R.string.teacher_detail_tel, user.getMobile()));

        // One listener instance serves both rows.
        TeacherDetailClickListener listener = new TeacherDetailClickListener(this);
        findViewById(R.id.teacher_detail_tel_layout).setOnClickListener(listener);
        findViewById(R.id.teacher_detail_schedule_layout).setOnClickListener(listener);
    }

    /**
     * Casts to TextView, so each id passed here must name a TextView in teacher_detail, or a
     * ClassCastException is thrown.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
