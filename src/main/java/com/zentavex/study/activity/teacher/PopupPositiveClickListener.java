/*
 * Confirm button of the grade and subject popup: it closes the popup, restores brightness, then
 * stores the two wheel positions as the selected grade and subject.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

class PopupPositiveClickListener implements View.OnClickListener {
    final TeacherSearchFragment owner;

    PopupPositiveClickListener(TeacherSearchFragment searchFragment) {
        owner = searchFragment;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
        owner.setBgDim_off();
        owner.selectedGrade = owner.chooseView.getChild(0).getCurrentItem();
        owner.selectedSubject = owner.chooseView.getChild(1).getCurrentItem();
        // The toast shows the raw 0-based positions; grade item 2 with subject item 0 reads "2 :
        // 0".
        owner.showToast(owner.selectedGrade + " : " + owner.selectedSubject);
    }
}
