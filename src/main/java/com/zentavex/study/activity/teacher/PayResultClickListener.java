/*
 * Handles the back image in the pay result screen's title bar and its complete button; any other
 * id is ignored.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

import com.zentavex.iaskuseniorgeography.R;

class PayResultClickListener implements View.OnClickListener {

    final PayResultActivity activity;
    
    PayResultClickListener(final PayResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.titlebar_left_image) {
            // handleBack runs before finish, so its work is done before the screen is closed.
            activity.handleBack();
            activity.finish();
        } else if (id == R.id.pay_complete_tv) {
            activity.showToast(activity.getString(R.string.select_my_order));
        }
    }
}
