/*
 * Shows an order for confirmation and starts payment. onCreate takes the OrderDetail from the
 * intent extra and hands it to showOrder, which fills each order_*_tv view through setText. Views
 * missing from a layout are skipped, so the static showOrder and timeText can be called for any
 * activity. Both payment views share one listener that leads to startPayment, which builds the pay
 * dialog once and only shows it again after that.
 */
package com.zentavex.study.activity.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.tools.util.UIUtil;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.model.TeachCourseBooking;
import com.zentavex.study.model.Tutor;
import com.zentavex.study.model.TutorDetail;
import com.zentavex.study.util.CommonUtil;
import com.zentavex.study.util.CourseUtil;

/**
 * 确认订单：订单的老师、科目、时间、课时、费用、地点和留言；“立即支付”弹出支付方式。
 */
public class ConfirmOrderDetailActivity extends BaseActivity {

	Dialog payDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_order_detail);
		initTitleBar(R.string.confirm_order_title);
		// The sender must use exactly this key, or the extra comes back null and showOrder cannot
		// read it.
		showOrder(this, (OrderDetail) getIntent().getSerializableExtra("orderDetial"));

		ConfirmOrderPaymentClickListener paymentListener = new ConfirmOrderPaymentClickListener(this);
		UIUtil.find(this, R.id.teacher_detail_immediate_payment_layout).setOnClickListener(paymentListener);
		UIUtil.find(this, R.id.teacher_detail_immediate_payment_tv).setOnClickListener(paymentListener);
	}

	/** Fills the order rows (ids order_*_tv) that the activity's layout has. */
	static void showOrder(Activity activity, OrderDetail orderDetail) {
		// Every line below assumes the tutor detail and its nested teacher, user, subject, booking
		// and status are all present.
		TutorDetail tutorDetail = orderDetail.getTutorDetail();
		Tutor tutor = tutorDetail.getTutor();
		setText(activity, R.id.order_teacher_tv, activity.getString(R.string.confirm_order_teacher,
				tutorDetail.getTeacherDetail().getTeacher().getUser_name()));
		setText(activity, R.id.order_student_tv, activity.getString(R.string.confirm_order_student,
				tutorDetail.getUserDetail().getUser().getUsername()));
		// Grade text and subject text are joined with no separator between them.
		setText(activity, R.id.order_subject_tv, activity.getString(R.string.confirm_order_subject,
				tutorDetail.getTeachSubject().getGrade().getText() + tutorDetail.getTeachSubject().getSubject().getText()));
		setText(activity, R.id.order_time_tv, activity.getString(R.string.orderlist_time,
				timeText(activity, tutorDetail.getTeachCourseBooking())));
		setText(activity, R.id.order_number_tv, activity.getString(R.string.orderlist_number, tutor.getNumber()));
		setText(activity, R.id.order_fee_tv, activity.getString(R.string.orderlist_fee, tutor.getPrice()));
		// The total is the lesson count times the unit price, e.g. 4 lessons at 100 gives 400.
		setText(activity, R.id.order_allfee_tv, activity.getString(R.string.all_money, tutor.getNumber() * tutor.getPrice()));
		setText(activity, R.id.order_place_tv, activity.getString(R.string.order_place, orderDetail.getPlace()));
		setText(activity, R.id.order_message_tv, activity.getString(R.string.order_message, orderDetail.getMessage()));
		setText(activity, R.id.order_state_tv, activity.getString(R.string.orderlist_state,
				CourseUtil.getOrderStateNameByState(activity, orderDetail.getStatus().getId())));
	}

	private static void setText(Activity activity, int id, String text) {
		TextView textView = (TextView) activity.findViewById(id);
		// A missing id is skipped rather than failing, since not every caller's layout has every
		// row.
		if (textView != null) {
			textView.setText(text);
		}
	}

	/** e.g. "星期二 12月15日 下午 14:00-18:00"; am_or_pm 2 is the afternoon, 3 the night, else the morning. */
	static String timeText(Context context, TeachCourseBooking booking) {
		int period = R.string.morning;
		int periodTime = R.string.morning_time;
		// Any other value, such as 0 or 1, keeps the morning strings.
		if (booking.getAm_or_pm() == 2) {
			period = R.string.afternoon;
			periodTime = R.string.afternoon_time;
		} else if (booking.getAm_or_pm() == 3) {
			period = R.string.night;
			periodTime = R.string.night_time;
		}
		// The same teach_day gives both the weekday and the month-day, and the period name runs
		// straight into its time range.
		return CommonUtil.getWeekByTime(booking.getTeach_day()) + " " + CommonUtil.getMDSDate(booking.getTeach_day())
				+ " " + context.getString(period) + context.getString(periodTime);
	}

	/** Shows the pay choice; the first choice closes it as payDialog, the second as dialog. */
	void startPayment() {
		// Built on first use and then reused, so each listener is attached only once.
		if (payDialog == null) {
			payDialog = new Dialog(this);
			payDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			payDialog.setContentView(R.layout.pay_dialog);
			payDialog.findViewById(R.id.pay_type_one_tv).setOnClickListener(new PayDialogClickListener(this));
			payDialog.findViewById(R.id.pay_type_two_tv).setOnClickListener(new PayTypeClickListener(this));
			// dialog is an inherited field, and it is assigned only here, when the pay dialog is
			// first built.
			dialog = payDialog;
		}
		payDialog.show();
	}
}
