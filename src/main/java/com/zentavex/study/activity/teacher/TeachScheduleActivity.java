/*
 * Sets up the controller's grid first, then loads the signed-in teacher's own week through
 * TeachScheduleCallback: null as the teacher id, and true to show a loading dialog.
 */
package com.zentavex.study.activity.teacher;

import android.os.Bundle;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.util.TeachScheduleController;

/**
 * 授课时间：一周 7 天 × 上午/下午/晚上的格子，老师点格子开关可授课时段。
 */
public class TeachScheduleActivity extends BaseActivity {

	TeachScheduleController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teach_schedule);
		initTitleBar(R.string.workroom_schedule);
		controller = new TeachScheduleController(this, true);
		controller.initTeachingSchedule();
		TeachScheduleCallback.load(this, controller, null, true);
	}
}
