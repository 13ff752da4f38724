/*
 * Handles a pick in the primary school subject list. It sets the title, school level 1 and the
 * subject found by name on the activity, then calls onSubjectChosen.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;
import android.widget.AdapterView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.model.TeachingSubjectSelected;
import com.zentavex.study.util.CourseUtil;

class ScheduleCoursePrimarySubjectListener implements AdapterView.OnItemClickListener {

    final ScheduleCourseActivity activity;
    
    ScheduleCoursePrimarySubjectListener(final ScheduleCourseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TeachingSubjectSelected primarySubject = activity.primarySubjects.get(position);
        String subjectName = primarySubject.getSubject_name();
        activity.subjectTitle = activity.getString(R.string.primary_school) + subjectName;
        activity.schoolLevel = 1;
        activity.selectedSubject = CourseUtil.getSubjectBySubjectName(subjectName);
        // onSubjectChosen runs last, so it sees all three fields already set for this pick.
        activity.onSubjectChosen();
    }
}
