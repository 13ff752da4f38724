/*
 * Sets up the weekday header and the course-time grid of a teaching schedule screen, and holds the
 * state that the click listener edits. The constructor fills the weekday grid and clears
 * selectedTimes. initTeachingSchedule must run next to build the 21 bookings and the adapter,
 * before setSchedulesDatas or any click. The fields are package-visible so
 * ScheduleItemClickListener can read and change them.
 */
package com.zentavex.study.util;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.activity.teacher.CourseBookingAdapter;
import com.zentavex.study.activity.teacher.WeekdayAdapter;
import com.zentavex.study.model.TeachCourseBooking;
import com.zentavex.study.widget.MyGridView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class TeachScheduleController {

	/**
	 * Maps a grid position to a day,am_or_pm,1 string for each chosen cell; each
	 * initTeachingWeekday call replaces it with a new empty map.
	 */
	public HashMap<Integer, String> selectedTimes;
	 ArrayList<TeachCourseBooking> bookings;
	 CourseBookingAdapter adapter;
	 private MyGridView gridView;
	 Activity activity;
	 private boolean clickable= true;
	BaseApplication baseApplication;
	 /**
	  * Created during field initialization with this. The listener only stores the reference, so
	  * the controller is not yet used before it is fully built.
	  */
	 AdapterView.OnItemClickListener itemClickListener = new ScheduleItemClickListener(this);
	
	public TeachScheduleController(Activity activity,boolean clickable) {
		this.activity=activity;
		baseApplication=BaseApplication.getApplication();
		this.clickable = clickable;
		initTeachingWeekday();
		
	}
	public ArrayList<TeachCourseBooking> getSchedulesDatas() {
		return bookings;
	}

	public void setSchedulesDatas(ArrayList<TeachCourseBooking> schedulesDatas) {
		// The adapter keeps the list it was made with, so other cells are copied into that list.
		// Throws if initTeachingSchedule has not yet created the adapter.
		if (schedulesDatas != bookings) {
			bookings.clear();
			bookings.addAll(schedulesDatas);
		}
		adapter.notifyDataSetChanged();
	}
	public void initTeachingWeekday() {
		selectedTimes = new HashMap<Integer, String>();
			GridView weekdayGv = UIUtil.find(activity, R.id.teaching_weekday_gv);
			ArrayList<String> weekdays = new ArrayList<String>(Arrays.asList(activity.getResources().getStringArray(R.array.weekday)));
			WeekdayAdapter weekdayAdapter = new WeekdayAdapter(activity, weekdays);
			weekdayGv.setAdapter(weekdayAdapter);
	}

	public void initTeachingSchedule() {
		gridView = UIUtil.find(activity, R.id.teaching_subject_gv);
			bookings = new ArrayList<TeachCourseBooking>();
			// 21 格 = 7 天 × 3 个时段
			for (int i = 0; i < 21; i++) {
				// Index i is row i/7 and column i%7, as the am_or_pm values show: cells 4-6 get 1,
				// 11-13 get 2 and 18-20 get 3. The default num is 1.
				TeachCourseBooking booking = new TeachCourseBooking();
				booking.setNum(1);
				// Non-short-circuit | on booleans gives the same result as ||. Cells 1, 8 and 15
				// get status 1, am_or_pm 2 and num 2. Cell 12, for example, falls to the next
				// branch and gets status 1, num 4 and am_or_pm 2. Cells 3, 10 and 17 get status 2,
				// and the rest keep the default status.
				if ( i==1 | i==8 | i==15) {
					booking.setStatus(1);
					booking.setAm_or_pm(2);
					booking.setNum(2);
				}else if(i==4 | i==11 | i==18 | i== 5 | i==12 | i==19 | i==6 | i==13 | i==20){
					booking.setStatus(1);
					booking.setNum(4);
					if(i== 4 | i==5 | i==6){
						booking.setAm_or_pm(1);
					}else if(i== 11 | i==12 | i==13){
						booking.setAm_or_pm(2);
					}else if(i== 18 | i==19 | i==20 ){
						booking.setAm_or_pm(3);
					}
				}
				else if(i==3 | i==10 |i==17){
					booking.setStatus(2);
				}
				bookings.add(booking);
			}
			// The adapter gets this same list object, which is why setSchedulesDatas copies into
			// it rather than replacing it; the adapter also receives the user type id.
			adapter = new CourseBookingAdapter(activity, bookings, baseApplication.getUserType().getId());
			gridView.setAdapter(adapter);
			// When clickable is false no listener is attached, so taps leave selectedTimes empty.
			if(clickable)
				gridView.setOnItemClickListener(itemClickListener);
	}



}
