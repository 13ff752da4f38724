/*
 * Handles taps on the teacher search screen: three filter tabs and the title bar's right image.
 * Each tab resets all tabs through the activity, then gives the tapped one its selected background
 * and the title-bar colour. The distance and price tabs only show a toast, while the subject tab
 * opens the subject popup. The right image flips the activity's mapMode flag and keeps the pager
 * page, the icon and the two containers in step with it.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

import com.zentavex.iaskuseniorgeography.R;

class FindTeacherClickListener implements View.OnClickListener {

    final FindTeacherActivity activity;
    
    FindTeacherClickListener(final FindTeacherActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.distance_tab:
            // resetTabs runs first, so only one tab keeps the selected look after the switch.
            activity.resetTabs();
            activity.distanceTab.setBackgroundResource(R.drawable.segment_left_selected);
            activity.distanceTab.setTextColor(activity.getResources().getColor(R.color.title_bar_bg));
            activity.showToast("选择距离筛选");
            break;
        case R.id.price_tab:
            activity.resetTabs();
            activity.priceTab.setBackgroundResource(R.drawable.segment_center_selected);
            activity.priceTab.setTextColor(activity.getResources().getColor(R.color.title_bar_bg));
            activity.showToast("选择价格筛选");
            break;
        case R.id.subject_tab:
            activity.resetTabs();
            activity.subjectTab.setBackgroundResource(R.drawable.segment_right_selected);
            activity.subjectTab.setTextColor(activity.getResources().getColor(R.color.title_bar_bg));
            activity.showSubjectPopup();
            break;
        case R.id.titlebar_right_image:
            // toggles between the map page and the list page
            if (activity.mapMode) {
                activity.mapMode = false;
                activity.titleBar.setRightImg(R.drawable.teacher_map);
                // Page 1 goes with the list and page 0 with the map; the pager only moves when it
                // is showing the other page.
                if (activity.viewPager.getCurrentItem() == 0) {
                    activity.viewPager.setCurrentItem(1);
                }
                activity.listContainer.setVisibility(View.VISIBLE);
                activity.mapContainer.setVisibility(View.GONE);
            } else {
                activity.mapMode = true;
                activity.titleBar.setRightImg(R.drawable.teacher_list);
                if (activity.viewPager.getCurrentItem() == 1) {
                    activity.viewPager.setCurrentItem(0);
                }
                activity.listContainer.setVisibility(View.GONE);
                activity.mapContainer.setVisibility(View.VISIBLE);
            }
            break;
        }
    }
}
