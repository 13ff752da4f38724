/*
 * load builds the request parameters and a new callback for each request; the constructor is
 * private, so load is the only way in. onStart shows the loading dialog only when asked to.
 * onResponse and onErrorResponse both dismiss it, then either refill the controller's list in
 * place or show a toast with the server's message or a generic failure.
 */
package com.zentavex.study.activity.teacher;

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
import java.util.Map;

/**
 * Loads a teacher's week from the server into a TeachScheduleController's grid, for the schedule
 * screen and the booking screen.
 */
class TeachScheduleCallback implements ResponseListener<ArrayList<TeachCourseBooking>> {
	final BaseActivity activity;
	final TeachScheduleController controller;
	final boolean showLoading;

	/**
	 * Private, so every instance comes from load.
	 */
	private TeachScheduleCallback(BaseActivity activity, TeachScheduleController controller, boolean showLoading) {
		this.activity = activity;
		this.controller = controller;
		this.showLoading = showLoading;
	}

	/** teacherId null asks for the user's own week. */
	static void load(BaseActivity activity, TeachScheduleController controller, String teacherId, boolean showLoading) {
		Map<String, String> params = new HashMap<String, String>();
		// Without teacher_id the params map is sent empty.
		if (teacherId != null) {
			params.put("teacher_id", teacherId);
		}
		RequestHelper.sendRequest(activity, ApiUrls.TEACH_SCHEDULE, new TeachScheduleCallback(activity, controller, showLoading),
				new TypeReference<ArrayList<TeachCourseBooking>>() {}.getType(), params);
	}

	@Override
	public void onStart(String url) {
		if (showLoading) {
			// initLoadingDialog runs before show, so loadingDialog exists at that point.
			activity.initLoadingDialog();
			activity.loadingDialog.show();
		}
	}

	@Override
	public void onResponse(ReturnData<ArrayList<TeachCourseBooking>> response) {
		// Dismissed on every reply, whether or not this callback showed it.
		activity.loadingDialog.dismiss();
		// A success with null data falls through to the toast of the response's message.
		if (response.isSuccess() && response.getData() != null) {
			// The grid's adapter holds the controller's list, so the cells are replaced inside it.
			ArrayList<TeachCourseBooking> cells = controller.getSchedulesDatas();
			cells.clear();
			cells.addAll(response.getData());
			// The same list object goes back to the controller after its contents have been
			// replaced.
			controller.setSchedulesDatas(cells);
		} else {
			activity.showToast(response.getMsg());
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
		// Network and parse failures show the generic loading_fail string, not any message from
		// the server.
		activity.showToast(activity.getString(R.string.loading_fail));
	}
}
