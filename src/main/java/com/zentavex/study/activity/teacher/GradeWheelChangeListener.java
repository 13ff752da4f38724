/*
 * Keeps the subject wheel of the search fragment's choose popup in step with the grade wheel.
 */
package com.zentavex.study.activity.teacher;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

import com.zentavex.study.util.CourseUtil;

class GradeWheelChangeListener implements OnWheelChangedListener {
    final TeacherSearchFragment owner;

    GradeWheelChangeListener(TeacherSearchFragment searchFragment) {
        owner = searchFragment;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Subjects are reloaded only when CourseUtil.computeLevel accepts the old and new
        // positions; otherwise the subject wheel keeps its items.
        if (CourseUtil.computeLevel(oldValue, newValue)) {
            owner.subjectNames = CourseUtil.getKSubjectByKGrade(
                    owner.getActivity(), newValue);

            // Wheel 1 is refilled with the new grade's subjects and reset to index 0, with no
            // change listener.
            owner.chooseView.addOrUpdateWheel(1, owner.subjectNames, 0, null);
        }
    }
}
