/*
 * Keeps the subject wheel in step with the grade wheel as the grade wheel turns.
 */
package com.zentavex.study.activity.teacher;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

import com.zentavex.study.util.CourseUtil;

class FindTeacherWheelListener implements OnWheelChangedListener {

    final FindTeacherActivity activity;
    
    FindTeacherWheelListener(final FindTeacherActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The subject list is reloaded for the new index only when CourseUtil.computeLevel accepts
        // the old and new index. The new list then replaces wheel 1, passing 0 and null.
        if(CourseUtil.computeLevel(oldValue, newValue)) {
            activity.subjectList = CourseUtil.getKSubjectByKGrade(activity, newValue);
            activity.wheelContainer.addOrUpdateWheel(1, activity.subjectList, 0, null);
        }
    }
}
