/*
 * Handles the response to the activity-detail request sent by MainActivity.fetchActivityDetail and
 * copies the returned activity's content URL, title and icon URL into the application's shared
 * values. Its start and error callbacks do nothing, so a failed request leaves those values as the
 * request left them.
 */
package com.zentavex.study.activity.main;

import com.android.volley.error.VolleyError;
import com.zentavex.study.ApiKeys;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.model.ActivityDetail;
import com.zentavex.study.model.ReturnData;

class ActivityDetailCallback implements ResponseListener<ActivityDetail> {

	/**
	 * Used only to reach the activity's app field, which MainActivity.onCreate sets before it
	 * sends the request.
	 */
	final MainActivity activity;

	ActivityDetailCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String url) {

	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}

	@Override
	public void onResponse(ReturnData<ActivityDetail> returnData) {
		ActivityDetail detail = returnData.getData();
		// Without an activity in the response nothing is written, so ApiKeys.ACTIVITY_URL and
		// ACTIVITY_TITLE stay empty and ApiKeys.ACTIVITY_ICON keeps its earlier value.
		if ((detail != null) && (detail.getActivity() != null)) {
			activity.app.setShareValues(ApiKeys.ACTIVITY_URL,
					detail.getActivity().getContent_url());
			activity.app.setShareValues(ApiKeys.ACTIVITY_TITLE,
					detail.getActivity().getTitle());
			activity.app.setShareValues(ApiKeys.ACTIVITY_ICON, detail
					.getActivity().getIcon_url());// 保存图片地址
		}

	}

}
