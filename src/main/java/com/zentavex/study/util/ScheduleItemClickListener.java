/*
 * Click handler for the schedule grid that reads and changes the controller's bookings,
 * selectedTimes and adapter. Its behavior depends on the user type id: type 1 toggles a cell's
 * enabled flag, and type 2 picks at most one bookable cell and can pass it to
 * ScheduleCourseActivity. Every click on a non-null booking ends by refreshing the adapter.
 */
package com.zentavex.study.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.activity.teacher.ScheduleCourseActivity;
import com.zentavex.study.model.TeachCourseBooking;
import com.tools.util.LogUtil;

class ScheduleItemClickListener implements AdapterView.OnItemClickListener {
	 final TeachScheduleController controller;
	ScheduleItemClickListener(TeachScheduleController controller) {
		this.controller = controller;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TeachCourseBooking booking = controller.bookings.get(position);
		if (booking != null) {
			// Type 1: selectedTimes holds one entry per enabled cell, keyed by grid position and
			// valued day,am_or_pm,1. For example, position 12 with teach_day 5 and am_or_pm 2
			// stores 5,2,1.
			if (controller.baseApplication.getUserType().getId() == 1) {
				if (booking.isEnable()) {
					booking.setIsEnable(false);
					controller.selectedTimes.remove(position);
				} else {
					booking.setIsEnable(true);
					controller.selectedTimes.put(position, booking.getTeach_day()+","+booking.getAm_or_pm()+","+"1");
				}
			} else if (controller.baseApplication.getUserType().getId() == 2) {
				if (booking.getStatus() == 1) {

					if (booking.isSelected()) {
						booking.setIsSelected(false);
						controller.selectedTimes.remove(position);
					} else {
						// Only one time may be chosen: while any entry is present, a click on
						// another cell only shows a toast, so the user must deselect first.
						if(controller.selectedTimes.size()==0){
						booking.setIsSelected(true);
						controller.selectedTimes.put(position, booking.getTeach_day()+","+booking.getAm_or_pm()+","+"1");
						// The activity's toString must contain the class name before the cast is
						// made.
						if(controller.activity.toString().contains("ScheduleCourseActivity")){
							((ScheduleCourseActivity) controller.activity).setOnCourse(booking);
						}
						}else{
							Toast.makeText(controller.activity, controller.activity.getString(R.string.select_course_time_count), Toast.LENGTH_SHORT).show();
						}

					}
				} else if (booking.getStatus() == 2) 
				{
					Toast.makeText(controller.activity, controller.activity.getString(R.string.teacher_no_choose),
							Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(controller.activity, controller.activity.getString(R.string.teacher_no_date),
							Toast.LENGTH_SHORT).show();
				}
				
			}
			LogUtil.d("----selectCourseTime ="+controller.selectedTimes.toString());
			controller.adapter.notifyDataSetChanged();
		}
	}
}
