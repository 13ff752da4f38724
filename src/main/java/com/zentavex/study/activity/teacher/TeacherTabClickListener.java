/*
 * A single click handler for the search screen's three filter tabs and the title bar's right
 * image, chosen by view id. Each tab click resets all tabs and then highlights the clicked one.
 * The distance and price tabs only show a toast, while the subject tab opens the grade and subject
 * popup. The right image toggles listMode, swaps its icon and moves the pager between page 0 and
 * page 1.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

import com.zentavex.iaskuseniorgeography.R;

class TeacherTabClickListener implements android.view.View.OnClickListener {
    final TeacherSearchFragment owner;

    TeacherTabClickListener(TeacherSearchFragment teacherSearchFragment) {
        owner = teacherSearchFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.distance_tab:
                // resetTabs runs first so that the previously selected tab loses its highlight
                // before this one gains it.
                owner.resetTabs();
                owner.distanceTab.setBackgroundResource(R.drawable.segment_left_selected);
                owner.distanceTab.setTextColor(owner.getResources().getColor(R.color.title_bar_bg));
                owner.showToast("选择距离筛选");
                break;
            case R.id.price_tab:
                owner.resetTabs();
                owner.priceTab.setBackgroundResource(R.drawable.segment_center_selected);
                owner.priceTab.setTextColor(owner.getResources().getColor(R.color.title_bar_bg));
                owner.showToast("选择价格筛选");
                break;
            case R.id.subject_tab:
                owner.resetTabs();
                owner.subjectTab.setBackgroundResource(R.drawable.segment_right_selected);
                owner.subjectTab.setTextColor(owner.getResources().getColor(R.color.title_bar_bg));
                // The popup's own listeners record any choice; this click only highlights the tab
                // and opens the popup.
                owner.showSubjectPopup();
                break;
            case R.id.titlebar_right_image:
                if (owner.listMode) {
                    owner.listMode = false;
                    // The icon shows the mode the next tap will switch to, so teacher_map appears
                    // while the list page is shown.
                    owner.titleBar.setRightImg(R.drawable.teacher_map);
                    // The page moves only if the pager is still on the other page; a page already
                    // reached by swiping is left as it is.
                    if (owner.viewPager.getCurrentItem() == 0) {
                        owner.viewPager.setCurrentItem(1);
                    }
                } else {
                    owner.listMode = true;
                    owner.titleBar.setRightImg(R.drawable.teacher_list);
                    if (owner.viewPager.getCurrentItem() == 1) {
                        owner.viewPager.setCurrentItem(0);
                    }
                }
                break;
        }
    }
}
