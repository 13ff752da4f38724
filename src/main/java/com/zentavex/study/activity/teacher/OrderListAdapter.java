/*
 * Feeds a sticky-header list of orders. Each row shows one OrderDetail, and each header shows the
 * string at the same position in a parallel headers list. init must run before the list asks for
 * counts or views, since every method reads the fields it sets. Row and header views are inflated
 * once, and their child views are cached in a holder kept in the view's tag, so a recycled view
 * only has its text and image reset. Row text depends on the hosting OrderListActivity's user type
 * and on the booking's time-of-day code.
 */
package com.zentavex.study.activity.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.common.request.AppImageManager;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.model.Status;
import com.zentavex.study.model.TeachCourseBooking;
import com.zentavex.study.model.TeachSubject;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.model.Tutor;
import com.zentavex.study.model.TutorDetail;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.CommonUtil;
import com.zentavex.study.util.CourseUtil;
import com.tools.widget.CircleImageView;

import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {
	/**
	 * Parallel to orders: headers.get(i) is the header text for orders.get(i), so it needs at
	 * least as many entries as orders.
	 */
	private ArrayList<String> headers;
	private Context context;
	private ArrayList<OrderDetail> orders;

	public void init(Context context, ArrayList<String> headers,
			ArrayList<OrderDetail> orders) {
		this.headers = headers;
		this.orders = orders;
		this.context = context;
	}

	@Override
	public View getHeaderView(int position, View view, ViewGroup parent) {
		OrderListHeaderHolder holder;
		// A null view means nothing can be recycled; otherwise the holder stored in its tag is
		// reused.
		if (view == null) {
			holder = new OrderListHeaderHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.teacher_orderlist_head_item, parent, false);
			holder.titleView = (TextView) view
					.findViewById(R.id.teacher_orderlist_head_tv);
			view.setTag(holder);
		} else {
			holder = (OrderListHeaderHolder) view.getTag();
		}
		holder.titleView.setText(headers.get(position));
		return view;
	}

	@Override
	public long getHeaderId(int position) {
		// Rows whose header strings are equal get the same id, which the sticky list uses to group
		// consecutive rows under one header.
		return headers.get(position).hashCode();
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderListItemHolder holder;
		if (convertView == null) {
			holder = new OrderListItemHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.teacher_orderlist_item, parent, false);
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.teacher_orderlist_photo_tv);
			holder.infoView = (TextView) convertView
					.findViewById(R.id.teacher_orderlist_info_tv);
			holder.feeView = (TextView) convertView
					.findViewById(R.id.teacher_orderlist_fee_tv);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.teacher_orderlist_time_tv);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.teacher_orderlist_number_tv);
			holder.allFeeView = (TextView) convertView
					.findViewById(R.id.teacher_orderlist_allfee_tv);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.teacher_orderlist_state_tv);
			holder.dividerView = convertView.findViewById(R.id.mall_view2);
			convertView.setTag(holder);
		} else {
			holder = (OrderListItemHolder) convertView.getTag();
		}
		// Every object on this chain is dereferenced without a null check, so each order needs its
		// status, tutor detail and the parts below them.
		OrderDetail orderDetail = orders.get(position);
		Status status = orderDetail.getStatus();
		TutorDetail tutorDetail = orderDetail.getTutorDetail();
		UserDetail userDetail = tutorDetail.getUserDetail();
		Tutor tutor = tutorDetail.getTutor();
		TeachCourseBooking teachCourseBooking = tutorDetail
				.getTeachCourseBooking();
		TeachSubject teachSubject = tutorDetail.getTeachSubject();
		TeacherDetail teacherDetail = tutorDetail.getTeacherDetail();

		String period = context.getString(R.string.morning);
		String periodTime = context.getString(R.string.morning_time);
		// Booking code 2 picks the afternoon strings and 3 the night strings; any other value
		// keeps the morning strings set above.
		int type = teachCourseBooking.getAm_or_pm();
		if (type == 2) {
			period = context.getString(R.string.afternoon);
			periodTime = context.getString(R.string.afternoon_time);
		} else if (type == 3) {
			period = context.getString(R.string.night);
			periodTime = context.getString(R.string.night_time);
		}
		String name = userDetail.getUser().getUsername();
		String info = CommonUtil.getWeekByTime(
				teachCourseBooking.getTeach_day()) + period
				+ context.getString(R.string.orderlist_info)
				+ teachSubject.getGrade().getText()
				+ teachSubject.getSubject().getText();
		// The context must be an OrderListActivity here. User type 1 puts the have string and the
		// user's name before the info; any other type formats the teacher string with the
		// teacher's user name instead.
		if (((OrderListActivity) context).getUserType() == 1) {
			info = context.getString(R.string.have) + name + info;
		} else {
			info = String.format(
					context.getResources().getString(R.string.teacher),
					teacherDetail.getTeacher().getUser_name()) + info;
		}
		holder.infoView.setText(info);
		holder.timeView.setText(String
				.format(context.getString(R.string.orderlist_time), CommonUtil
						.getMDSDate(teachCourseBooking.getTeach_day()) + periodTime));
		holder.feeView.setText(String.format(context
				.getString(R.string.orderlist_fee), tutor.getPrice()));
		holder.numberView.setText(String.format(context
				.getString(R.string.orderlist_number), tutor.getNumber()));
		// The total is the number of lessons times the unit price, e.g. 3 lessons at 100 give 300.
		holder.allFeeView.setText(String.format(context
				.getString(R.string.all_money), tutor.getNumber()
				* tutor.getPrice()));
		holder.stateView.setText(String.format(context
				.getString(R.string.orderlist_state), CourseUtil
				.getOrderStateNameByState(context, status.getId())));
		// The avatar is always the user's, loaded through the shared image loader into the cached
		// avatar view.
		AppImageManager.getInstance(context)
				.getImageLoader()
				.displayImage(userDetail.getUser().getAvatar(),
						holder.avatarView);
		return convertView;
	}

	/**
	 * Cached child views of a header, kept in the header view's tag.
	 */
	class OrderListHeaderHolder {
		TextView titleView;
	}

	/**
	 * Cached child views of an order row, looked up once when the row is inflated.
	 */
	class OrderListItemHolder {
		CircleImageView avatarView;
		TextView infoView;
		TextView feeView;
		TextView timeView;
		TextView stateView;
		TextView allFeeView;
		TextView numberView;
		View dividerView;
	}
}
