/*
 * Shows which payment method was chosen, read from the int extra "payType", as a formatted string.
 * The title bar's back image and the complete button both go to one PayResultClickListener, and
 * handleBack returns to the existing MainActivity.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tools.util.UIUtil;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.main.MainActivity;

/**
 * 支付结果：显示所选的支付方式（payType 1 支付宝，2 微信）。没有支付 SDK，订单不会被标为已支付。
 */
public class PayResultActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		initTitleBar(R.string.pay_result_title);
		// A missing extra falls back to 1, and any value other than 2 shows pay_type_one.
		int payType = getIntent().getIntExtra("payType", 1);
		TextView typeText = UIUtil.find(this, R.id.pay_result_type_tv);
		typeText.setText(getString(R.string.pay_result_type,
				getString(payType == 2 ? R.string.pay_type_two : R.string.pay_type_one)));
		PayResultClickListener clickListener = new PayResultClickListener(this);
		UIUtil.find(this, R.id.titlebar_left_image).setOnClickListener(clickListener);
		UIUtil.find(this, R.id.pay_complete_tv).setOnClickListener(clickListener);
	}

	/** Goes back to the main screen, which then shows its first tab. */
	void handleBack() {
		// The static flag is set before the intent is sent, so MainActivity can see it when the
		// intent arrives.
		MainActivity.returnToHome = true;
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP finishes every activity above an existing MainActivity, and SINGLE_TOP hands
		// it the intent through onNewIntent instead of creating a new instance.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
}
