/*
 * Confirm on the type wheel closes the popup, records the chosen index and sends a type update
 * (request 3) with the index as a one-based string.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

class WheelConfirmClickListener implements android.view.View.OnClickListener {
    final TeacherPersonalInfoActivity activity;

    WheelConfirmClickListener(TeacherPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.typePopup.dismiss();
        activity.setBgDim_off();
        activity.selectedTypeIndex = activity.chooseView.getChild(0)
                .getCurrentItem();

        // Only slot 2 is filled; for example, the first item, index 0, is sent as "1".
        activity.sendUpdateRequest(3, new Object[] { "", "",
                activity.selectedTypeIndex + 1 + "", "", "", "" });// 更新老师类型

    }
}
