package com.zentavex.study.activity.teacher;

import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.common.request.RequestHelper;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.TeachCourseBooking;
import com.zentavex.study.util.TeachScheduleController;

import java.util.ArrayList;
import java.util.HashMap;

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
		RequestHelper.sendRequest(this, ApiUrls.TEACH_SCHEDULE, scheduleCallback,
				new TypeReference<ArrayList<TeachCourseBooking>>() {}.getType(), new HashMap<String, String>());
	}

	final ResponseListener<ArrayList<TeachCourseBooking>> scheduleCallback = new ResponseListener<ArrayList<TeachCourseBooking>>() {
		@Override
		public void onStart(String url) {
			initLoadingDialog();
			loadingDialog.show();
		}

		@Override
		public void onResponse(ReturnData<ArrayList<TeachCourseBooking>> response) {
			loadingDialog.dismiss();
			if (response.isSuccess() && response.getData() != null) {
				// The grid's adapter holds the controller's list, so the cells are replaced inside it.
				ArrayList<TeachCourseBooking> cells = controller.getSchedulesDatas();
				cells.clear();
				cells.addAll(response.getData());
				controller.setSchedulesDatas(cells);
			} else {
				showToast(response.getMsg());
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			loadingDialog.dismiss();
			showToast(getString(R.string.loading_fail));
		}
	};
}
