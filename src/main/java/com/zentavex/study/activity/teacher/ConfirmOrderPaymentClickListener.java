/*
 * Routes taps on either the immediate-payment layout or its text view to the owning order detail
 * activity, so both targets start the same payment; taps on any other view id do nothing.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

import com.zentavex.iaskuseniorgeography.R;

class ConfirmOrderPaymentClickListener implements View.OnClickListener {

	final ConfirmOrderDetailActivity activity;

	ConfirmOrderPaymentClickListener(final ConfirmOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.teacher_detail_immediate_payment_layout:
		case R.id.teacher_detail_immediate_payment_tv:
			activity.startPayment();
			break;
		default:
			break;
		}
	}
}
