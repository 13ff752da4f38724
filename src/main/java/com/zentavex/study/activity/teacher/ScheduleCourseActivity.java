/*
 * The booking screen for one teacher, who is passed in as "teacherDetail". The student picks a
 * subject from a popup holding three level grids, sets the lesson count and picks a cell in the
 * teacher's week. They also enter a place and a message, then sendOrder posts everything to
 * SCHEDULE_ORDER. One ScheduleCourseClickListener handles every tap on the form. Three grid
 * listeners handle subject picks, setOnCourse receives the time cell, and OperateOK receives the
 * edit dialog's text. TeachScheduleCallback loads the week without a loading dialog.
 */
package com.zentavex.study.activity.teacher;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tools.util.UIUtil;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.request.RequestHelper;
import com.zentavex.study.model.TeachCourseBooking;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.model.TeachingSubjectSelected;
import com.zentavex.study.util.TeachScheduleController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约课程：科目、课时数、上课时间（老师的一周时间表）、地点和留言，确认后向服务器下单。
 */
public class ScheduleCourseActivity extends BaseActivity {

	/**
	 * Starts at 1 and is sent as "number"; the click listener changes it through the minus and
	 * plus views and shows it in courseCountText.
	 */
	int courseCount = 1;
	/** 一个时段（上午、下午或晚上）最多预约的课时数。 */
	int maxCourseCount = 4;
	TextView courseCountText;
	View minusButton;
	View plusButton;

	/**
	 * These lists are built fresh by toSubjects on this screen, so their selection state is
	 * separate from any other screen's.
	 */
	List<TeachingSubjectSelected> primarySubjects;
	List<TeachingSubjectSelected> juniorSubjects;
	List<TeachingSubjectSelected> seniorSubjects;
	/**
	 * Stays null until a subject is chosen; sendOrder sends "" in that case.
	 */
	String subjectTitle;
	int schoolLevel;
	int selectedSubject;

	private TeacherDetail teacherDetail;
	private TeachScheduleController scheduleController;
	/**
	 * Stays null until setOnCourse is called; the time is sent only while this cell reports
	 * isSelected.
	 */
	private TeachCourseBooking selectedCourse;
	private TextView subjectText;
	private TextView placeText;
	private TextView leaveWordText;
	private PopupWindow subjectPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_course);
		initTitleBar(R.string.schedule_course_title);
		teacherDetail = (TeacherDetail) getIntent().getSerializableExtra("teacherDetail");

		subjectText = UIUtil.find(this, R.id.teacher_schedule_counseling_subjects_tv);
		minusButton = UIUtil.find(this, R.id.teacher_schedule_course_unit_number_reduction_tv);
		plusButton = UIUtil.find(this, R.id.teacher_schedule_course_unit_number_plus_tv);
		courseCountText = UIUtil.find(this, R.id.teacher_schedule_course_count_tv);
		placeText = UIUtil.find(this, R.id.teacher_schedule_place_of_class_tv);
		leaveWordText = UIUtil.find(this, R.id.teacher_schedule_leave_word_tv);
		ScheduleCourseClickListener clickListener = new ScheduleCourseClickListener(this);
		subjectText.setOnClickListener(clickListener);
		minusButton.setOnClickListener(clickListener);
		plusButton.setOnClickListener(clickListener);
		placeText.setOnClickListener(clickListener);
		leaveWordText.setOnClickListener(clickListener);
		UIUtil.find(this, R.id.teacher_schedule_confirm_order_layout).setOnClickListener(clickListener);
		UIUtil.find(this, R.id.teacher_schedule_confirm_order_tv).setOnClickListener(clickListener);

		primarySubjects = TeachSubjectActivity.toSubjects(this, R.array.primary_subject_array);
		juniorSubjects = TeachSubjectActivity.toSubjects(this, R.array.junior_subject_array);
		seniorSubjects = TeachSubjectActivity.toSubjects(this, R.array.senior_subject_array);

		// initTeachingSchedule runs before the load, so the controller is set up before the reply
		// replaces its cells.
		scheduleController = new TeachScheduleController(this, true);
		scheduleController.initTeachingSchedule();
		// The teacher's uid goes out as teacher_id, and false means no loading dialog is shown for
		// this request.
		TeachScheduleCallback.load(this, scheduleController, String.valueOf(teacherDetail.getUser().getUid()), false);
	}

	void showSubjectPopup() {
		// Built once; later calls show the same grids and adapters again.
		if (subjectPopup == null) {
			View content = getLayoutInflater().inflate(R.layout.schedule_course_subject_popup, null);
			GridView primaryGrid = UIUtil.find(content, R.id.schedule_primary_gv);
			GridView juniorGrid = UIUtil.find(content, R.id.schedule_junior_gv);
			GridView seniorGrid = UIUtil.find(content, R.id.schedule_senior_gv);
			primaryGrid.setAdapter(new SubjectSelectAdapter(this, primarySubjects, 1));
			juniorGrid.setAdapter(new SubjectSelectAdapter(this, juniorSubjects, 2));
			// The adapters get 1, 2 and 3 as their third argument, where the subject screen passes
			// 0.
			seniorGrid.setAdapter(new SubjectSelectAdapter(this, seniorSubjects, 3));
			primaryGrid.setOnItemClickListener(new ScheduleCoursePrimarySubjectListener(this));
			juniorGrid.setOnItemClickListener(new ScheduleCourseJuniorSubjectListener(this));
			seniorGrid.setOnItemClickListener(new ScheduleCourseSeniorSubjectListener(this));
			// Created focusable; the white background below lets an outside touch or the back key
			// dismiss it.
			subjectPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			subjectPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
			// ScheduleCourseDismissListener also runs for the dismiss in onSubjectChosen.
			subjectPopup.setOnDismissListener(new ScheduleCourseDismissListener(this));
		}
		subjectPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		setBgDim_on();
	}

	/** The subject listeners have set subjectTitle, schoolLevel and selectedSubject. */
	void onSubjectChosen() {
		subjectText.setText(subjectTitle);
		// Needs showSubjectPopup to have run first; subjectPopup is null before that.
		subjectPopup.dismiss();
	}

	/** Whether the teacher teaches the subject, e.g. "初中数学". */
	boolean hasSubject(String subjectName) {
		String[] teachSubjects = teacherDetail.getTeachSubject();
		// A null subject array gives false. The match is an exact string comparison against level
		// plus subject name.
		return teachSubjects != null && Arrays.asList(teachSubjects).contains(subjectName);
	}

	/** The time cell the student picked in the grid. */
	public void setOnCourse(TeachCourseBooking booking) {
		// The cell is stored as it is; sendOrder checks isSelected at send time, so a later
		// deselection of the same object is respected.
		selectedCourse = booking;
	}

	/** The edit dialog's result: type 1 is the place of class, 2 the message to the teacher. */
	public void OperateOK(int type, String text) {
		// Type values other than 1 and 2 are ignored.
		if (type == 1) {
			placeText.setText(text);
		} else if (type == 2) {
			leaveWordText.setText(text);
		}
	}

	/** Sends the order; the server refuses one without a subject or a free time. */
	void sendOrder() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("teacher_id", String.valueOf(teacherDetail.getUser().getUid()));
		params.put("subject_name", subjectTitle == null ? "" : subjectTitle);
		params.put("number", String.valueOf(courseCount));
		// Place and message are the views' current text, and either may be empty.
		params.put("place", placeText.getText().toString());
		params.put("message", leaveWordText.getText().toString());
		// teach_day and am_or_pm are left out when no cell was picked or the picked cell is no
		// longer selected.
		if (selectedCourse != null && selectedCourse.isSelected()) {
			params.put("teach_day", String.valueOf(selectedCourse.getTeach_day()));
			params.put("am_or_pm", String.valueOf(selectedCourse.getAm_or_pm()));
		}
		// ScheduleOrderDataCallback handles the reply.
		RequestHelper.sendRequest(this, ApiUrls.SCHEDULE_ORDER, new ScheduleOrderDataCallback(this),
				new ScheduleOrderTypeToken(this).getType(), params);
	}
}
