/*
 * Handles a pick in the junior school subject list. It stores the picked subject on the activity
 * as a prefixed title, school level 2 and the subject resolved from its name, then calls
 * onSubjectChosen.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;
import android.widget.AdapterView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.model.TeachingSubjectSelected;
import com.zentavex.study.util.CourseUtil;

class ScheduleCourseJuniorSubjectListener implements AdapterView.OnItemClickListener {

    final ScheduleCourseActivity activity;
    
    ScheduleCourseJuniorSubjectListener(final ScheduleCourseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes juniorSubjects directly, so the list shown must be backed by that
        // list in the same order.
        TeachingSubjectSelected juniorSubject = activity.juniorSubjects.get(position);
        String subjectName = juniorSubject.getSubject_name();
        activity.subjectTitle = activity.getString(R.string.junior_school) + subjectName;
        activity.schoolLevel = 2;
        activity.selectedSubject = CourseUtil.getSubjectBySubjectName(subjectName);
        activity.onSubjectChosen();
    }
}
