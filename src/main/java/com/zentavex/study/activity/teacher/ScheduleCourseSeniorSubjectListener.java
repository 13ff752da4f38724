/*
 * Handles a pick in the senior school subject list. It records the prefixed title, school level 3
 * and the subject looked up by name on the activity, then calls onSubjectChosen.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;
import android.widget.AdapterView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.model.TeachingSubjectSelected;
import com.zentavex.study.util.CourseUtil;

class ScheduleCourseSeniorSubjectListener implements AdapterView.OnItemClickListener {

    final ScheduleCourseActivity activity;
    
    ScheduleCourseSeniorSubjectListener(final ScheduleCourseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is read straight from seniorSubjects, so the shown list must be backed by
        // that list in the same order.
        TeachingSubjectSelected seniorSubject = activity.seniorSubjects.get(position);
        String subjectName = seniorSubject.getSubject_name();
        activity.subjectTitle = activity.getString(R.string.senior_school) + subjectName;
        activity.schoolLevel = 3;
        activity.selectedSubject = CourseUtil.getSubjectBySubjectName(subjectName);
        activity.onSubjectChosen();
    }
}
