/*
 * Lifts the background dim whenever the reminder popup closes, by any means, so the screen is not
 * left darkened.
 */
package com.zentavex.study.activity.teacher;

import android.widget.PopupWindow;

class OrderDetailDismissListener implements PopupWindow.OnDismissListener {

    final OrderDetailActivity activity;
    
    OrderDetailDismissListener(final OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setBgDim_off();
    }
}
