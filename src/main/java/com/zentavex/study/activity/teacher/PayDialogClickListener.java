/*
 * On click, closes the confirm-order activity's pay dialog and then opens PayResultActivity with
 * the extra payType set to 1.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.view.View;

class PayDialogClickListener implements View.OnClickListener{
    final ConfirmOrderDetailActivity activity;

    PayDialogClickListener(ConfirmOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payDialog.dismiss();
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("payType", 1);
        activity.startActivity(intent);
    }
}
