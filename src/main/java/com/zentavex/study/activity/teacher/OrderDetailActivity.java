/*
 * Displays one order taken from the intent extra "orderDetial" by handing it to
 * ConfirmOrderDetailActivity.showOrder. The title bar's right image and both contact rows (layout
 * and text view each) all go to one OrderDetailClickListener that receives this activity. The
 * reminder popup with its two number wheels is built on the first showRemindPopup call and then
 * kept in fields, so later calls only show the same popup again. Confirm, cancel and dismiss each
 * go to their own listener class, which is given this activity.
 */
package com.zentavex.study.activity.teacher;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tools.util.UIUtil;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.widget.ChooseView;
import com.zentavex.study.widget.TitleBarView;

/**
 * 订单详情：订单内容；标题栏右侧按钮设置上课提醒（时、分两个滚轮），可去确认订单或联系客服。
 */
public class OrderDetailActivity extends BaseActivity {

	PopupWindow remindPopup;
	ChooseView remindWheelContainer;
	int remindHour;
	int remindMinute;
	OrderDetail orderDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail);
		initTitleBar(R.string.order_detail_title);
		// This key must match the one OrderListActivity writes with putExtra, spelling included;
		// any other key would leave orderDetail null here.
		orderDetail = (OrderDetail) getIntent().getSerializableExtra("orderDetial");
		ConfirmOrderDetailActivity.showOrder(this, orderDetail);

		OrderDetailClickListener clickListener = new OrderDetailClickListener(this);
		TitleBarView titleBar = UIUtil.find(this, R.id.titlebar);
		titleBar.setRightImg(R.drawable.order_remind, clickListener);
		UIUtil.find(this, R.id.teacher_detail_tel_teacher_layout).setOnClickListener(clickListener);
		UIUtil.find(this, R.id.teacher_detail_tel_teacher_tv).setOnClickListener(clickListener);
		UIUtil.find(this, R.id.teacher_detail_tel_service_layout).setOnClickListener(clickListener);
		UIUtil.find(this, R.id.teacher_detail_tel_service_tv).setOnClickListener(clickListener);
	}

	/** Opens the reminder wheels: hours 1–23 and minutes 1–59 (wheel index + 1, as the confirm reads them). */
	void showRemindPopup() {
		// Built once; remindWheelContainer and remindPopup stay set for the activity's life.
		if (remindPopup == null) {
			remindWheelContainer = new ChooseView(this);
			// numbers(23) yields 23 labels where index i holds i + 1, so index 0 is "1" and index
			// 22 is "23"; numbers(59) does the same for minutes.
			remindWheelContainer.addWheel(numbers(23), 7, null);
			remindWheelContainer.addWheel(numbers(59), 29, null);
			remindWheelContainer.setPositiveListener(new OrderDetailRemindConfirmListener(this));
			remindWheelContainer.setNegativeListener(new OrderDetailRemindCancelListener(this));
			// The popup is created focusable, so it takes touches and the back key while it is
			// open.
			remindPopup = new PopupWindow(remindWheelContainer, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// A background drawable lets the popup close on an outside touch or back press, which
			// PopupWindow needs on older platform versions.
			remindPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
			// Every dismissal runs through OrderDetailDismissListener, whether it comes from a
			// button, the back key or an outside touch.
			remindPopup.setOnDismissListener(new OrderDetailDismissListener(this));
		}
		remindPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		// The background is dimmed after each show, not only the first.
		setBgDim_on();
	}

	/**
	 * Returns `last` strings counting up from "1"; a value of 0 gives an empty array, and a
	 * negative value throws NegativeArraySizeException.
	 */
	private static String[] numbers(int last) {
		String[] items = new String[last];
		for (int i = 0; i < last; i++) {
			items[i] = String.valueOf(i + 1);
		}
		return items;
	}
}
