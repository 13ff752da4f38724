/*
 * On a payment type click, closes the activity's dialog and opens the pay result screen with a
 * payType extra of 2; this listener sends no request itself.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.view.View;

class PayTypeClickListener implements android.view.View.OnClickListener {
    final ConfirmOrderDetailActivity activity;

    PayTypeClickListener(ConfirmOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        Intent resultIntent = new Intent(activity, PayResultActivity.class);
        resultIntent.putExtra("payType", 2);
        activity.startActivity(resultIntent);
    }
}
