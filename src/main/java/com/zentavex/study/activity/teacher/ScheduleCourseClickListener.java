/*
 * Handles taps on the course scheduling screen: it opens the subject popup, steps the lesson count
 * between 1 and the activity's maxCourseCount, opens text dialogs for the class place and the
 * leave word, and sends the order. The count lives in courseCount on the activity, and each step
 * updates the count, both button backgrounds and the count text together. Reaching a limit only
 * shows a toast and returns, leaving the count and buttons unchanged.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.widget.AlertDialogs;

class ScheduleCourseClickListener implements View.OnClickListener {

    final ScheduleCourseActivity activity;
    
    ScheduleCourseClickListener(final ScheduleCourseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.teacher_schedule_counseling_subjects_tv:
            activity.showSubjectPopup();
            break;
        case R.id.teacher_schedule_course_unit_number_reduction_tv:
            if (activity.courseCount == 1) {
                activity.showToast(activity.getString(R.string.schdeule_course_min_count));
                return;
            } else {
                // E.g. a count of 2 drops to 1, so minus takes its limit drawable and the text
                // reads 1.
                if (activity.courseCount > 1) {
                    activity.courseCount--;
                }
                // At 1 the minus button shows its limit drawable. Plus always gets its normal look
                // back, since a decrease moves the count off the maximum.
                if (activity.courseCount == 1) {
                    activity.minusButton.setBackgroundResource(R.drawable.btn_minus_enable);
                }
                activity.plusButton.setBackgroundResource(R.drawable.btn_plus);
                activity.courseCountText.setText(activity.courseCount + "");
            }
            break;
        case R.id.teacher_schedule_course_unit_number_plus_tv:
            if (activity.courseCount == activity.maxCourseCount) {
                activity.showToast(String.format(activity.getString(R.string.schdeule_course_max_count),
                        activity.maxCourseCount));
                return;
            } else {
                if (activity.maxCourseCount > activity.courseCount) {
                    // E.g. with a maximum of 5, a count of 4 becomes 5 and plus takes its limit
                    // drawable.
                    activity.courseCount++;
                }
                // This mirrors the decrease branch: plus shows its limit drawable at the maximum,
                // and minus always gets its normal look back.
                if (activity.maxCourseCount == activity.courseCount) {
                    activity.plusButton.setBackgroundResource(R.drawable.btn_plus_enable);
                }
                activity.minusButton.setBackgroundResource(R.drawable.btn_minus);
                activity.courseCountText.setText(activity.courseCount + "");
            }
            break;
        case R.id.teacher_schedule_place_of_class_tv:
            // Both text fields share one edit dialog and differ only in the prompt and the first
            // int argument: 1 here and 2 for the leave word.
            AlertDialogs.showEditAlert(activity, activity.getString(R.string.input_place_of_class), 1, 1);
            break;
        case R.id.teacher_schedule_leave_word_tv:
            AlertDialogs.showEditAlert(activity, activity.getString(R.string.input_leave_word), 2, 1);
            break;
        case R.id.teacher_schedule_confirm_order_layout:
        // The confirm row layout and its text view both send the order.
        case R.id.teacher_schedule_confirm_order_tv:
            activity.sendOrder();
            break;
        }
    }
}
