/*
 * Builds each teacher row of the list by position from dataList, refilling recycled views on every
 * call. The avatar is loaded by URL through the shared image loader. Type, name and subjects are
 * formatted from resource strings, and the fee text has its leading characters coloured. The
 * constructors only pass their arguments on to BaseListAdapter.
 */
package com.zentavex.study.activity.teacher;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.request.AppImageManager;
import com.zentavex.study.model.Teacher;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.model.TeacherType;
import com.zentavex.study.util.CourseUtil;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;

import java.util.List;

/**
 * 教师列表适配器
 */
public class TeacherListAdapter extends BaseListAdapter<TeacherDetail> {

    public TeacherListAdapter() {
        super();
    }

    public TeacherListAdapter(Context context, List<TeacherDetail> list) {
        super(context, list);
    }

    public TeacherListAdapter(Context context, List<TeacherDetail> list, TeacherDetail obj) {
        super(context, list, obj);
    }


    public TeacherListAdapter(Context context) {
        super(context);
    }

    public TeacherListAdapter(List<TeacherDetail> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.teacher_list_item, parent, false);
        }


        CircleImageView avatarView = UIUtil.get(convertView, R.id.teacher_photo_tv);
        TextView teacherTypeView = UIUtil.get(convertView, R.id.teacher_type_tv);
        TextView usernameView = UIUtil.get(convertView, R.id.teacher_username_tv);
        TextView subjectView = UIUtil.get(convertView, R.id.teacher_subject_tv);
        TextView recommendTextView = UIUtil.get(convertView, R.id.teacher_recommend_tv);
        TextView distanceTextView = UIUtil.get(convertView, R.id.teacher_distance_tv);
        TextView money = UIUtil.get(convertView, R.id.teacher_fee_tv);


        // getUser(), getTeacherType() and getTeacher() are used without null checks, so every
        // TeacherDetail in the list must carry all three.
        TeacherDetail teacherDetail = dataList.get(position);
        AppImageManager.getInstance(context)
                .getImageLoader()
                .displayImage(teacherDetail.getUser().getAvatar(), avatarView);
        TeacherType teacherType = teacherDetail.getTeacherType();
        Teacher teacher = teacherDetail.getTeacher();
        // A null type text becomes an empty string, so a recycled row does not keep the previous
        // teacher's type.
        teacherTypeView.setText((teacherType.getText() != null) ? teacherType.getText() : "");
        usernameView.setText(String.format(context.getResources().getString(R.string.teacher), teacher.getUser_name()));
        subjectView.setText(String.format(context.getResources().getString(R.string.teacher_subject), CourseUtil.ArrayToString(teacherDetail.getTeachSubject())));

        String costStr = String.format(context.getResources().getString(R.string.fee), teacher.getTeach_cost());
        SpannableStringBuilder costStyle = new SpannableStringBuilder(costStr);
        // The span covers as many characters as the fee has digits, counted from index 0, so the
        // fee must come first in the formatted string. Example: a cost of 150 gives end 3, and the
        // first three characters are coloured.
        int end = (teacher.getTeach_cost() + "").length();
        costStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#F74E5F")), 0, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        money.setText(costStyle);

        // The recommend label is hidden on every row, new or recycled.
        recommendTextView.setVisibility(View.GONE);


        return convertView;
    }


}
