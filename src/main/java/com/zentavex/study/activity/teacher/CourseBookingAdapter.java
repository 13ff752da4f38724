/*
 * Renders each booking slot of a schedule grid. The row's label comes from its position, and its
 * icon, text colour and background come from displayMode: mode 1 shows only whether a slot is
 * enabled, and mode 2 also shows selectable, selected and unavailable slots. Convert views are
 * reused, so anything a branch changes must be set again on every call.
 */
package com.zentavex.study.activity.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.model.TeachCourseBooking;
import com.tools.util.UIUtil;

import java.util.List;

/**
 * 选课时间选择适配器
 */
public class CourseBookingAdapter extends BaseListAdapter<TeachCourseBooking> {

	/**
	 * 显示模式
	 * 1 查看模式
	 * 2 预约选择模式
	 */
	private int displayMode;
	
	/**
	 * Leaves displayMode at 0, which matches neither styling branch, so rows built this way only
	 * get their time label.
	 */
	public CourseBookingAdapter() {
		super();
	}

	public CourseBookingAdapter(Context context, List<TeachCourseBooking> list, int displayMode) {
		super(context, list);
		this.displayMode = displayMode;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.workroom_class_schedule_item, parent, false);
		}
		
		TeachCourseBooking bean = list.get(position);
		
		TextView timeTv = UIUtil.get(view, R.id.time_tv);
		// Rows come in groups of seven. Position 9 falls in 7..13 and gets "中". From position 21
		// on, no label is set here.
		if (position>=0 && position<7 ) {
			timeTv.setText("上");
		}
		else if (position>=7 && position<14) {
			timeTv.setText("中");
		}
		else if (position>=14 && position<21) {
			timeTv.setText("晚");
		}
		// Mode 1 never touches the background and only switches the icon and text colour on the
		// enabled flag.
		if (displayMode == 1) {
			if (bean.isEnable()) {
				timeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.teaching_schedule_yes, 0, 0, 0);
				timeTv.setTextColor(context.getResources().getColor(R.color.schedule_enable));
			}
			else{
				timeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.teaching_schedule_no, 0, 0, 0);
				timeTv.setTextColor(context.getResources().getColor(R.color.schedule_disable));
			}
		}
		else if (displayMode == 2) {
			// Status 1 marks a bookable slot, where the selected flag picks the highlighted or the
			// plain look. Every mode 2 branch sets the background, so a recycled row never keeps
			// the colour of an earlier slot.
			if (bean.getStatus()==1) {
				if (bean.isSelected()) {
					view.setBackgroundColor(context.getResources().getColor(R.color.weekday_single));
					timeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.study_schedule_yes, 0, 0, 0);
					timeTv.setTextColor(context.getResources().getColor(R.color.white));
				}else{
					timeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.teaching_schedule_yes, 0, 0, 0);
					timeTv.setTextColor(context.getResources().getColor(R.color.schedule_enable));
					view.setBackgroundColor(context.getResources().getColor(R.color.white));
				}
			}
			else if(bean.getStatus()==2){
				view.setBackgroundColor(context.getResources().getColor(R.color.wheat));
				timeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.teaching_schedule_no, 0, 0, 0);
				timeTv.setTextColor(context.getResources().getColor(R.color.schedule_disable));
			}
			else {
				view.setBackgroundColor(context.getResources().getColor(R.color.white));
				timeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.teaching_schedule_no, 0, 0, 0);
				timeTv.setTextColor(context.getResources().getColor(R.color.schedule_disable));
			}
		}
		return view;
	}
}
