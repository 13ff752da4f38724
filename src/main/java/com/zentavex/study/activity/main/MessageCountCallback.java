/*
 * Handles the unread-message count response requested by MainActivity. On code 200 it adds the
 * first two counts, and if the total is positive it sets the notice and unread flags and shows
 * either the tab badge or the personal tab's own notice, following the same rule as MainActivity's
 * receiver.
 */
package com.zentavex.study.activity.main;

import android.view.View;

import com.android.volley.error.VolleyError;
import com.zentavex.study.activity.personal.PersonalFragment;
import com.zentavex.study.ApiKeys;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.model.MessageCount;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

class MessageCountCallback implements
		ResponseListener<ArrayList<MessageCount>> {

	final MainActivity activity;

	MessageCountCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String url) {

	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}

	@Override
	public void onResponse(ReturnData<ArrayList<MessageCount>> response) {
		if (response.getCode() == 200) {
			// Expects at least two entries whose counts are numeric strings; for example, "3" and
			// "0" give a total of 3 and raise the notice.
			int sysmsg = Integer.parseInt(response.getData().get(0).getCount());
			int kjmsg = Integer.parseInt(response.getData().get(1).getCount());
			// A total of zero leaves the flags and badge unchanged and does not clear them.
			if (sysmsg + kjmsg > 0) {
				activity.app.setShareValues(ApiKeys.MESSAGE_NOTICE, true);
				activity.app.setShareValues(ApiKeys.MESSAGE_UNREAD,
						true);	
				// The personal tab (index 3) shows the notice itself; any other tab shows the badge.
				if (activity.noticeImage != null & activity.getCurrentTabHostIndex()!=3) {
					activity.noticeImage.setVisibility(View.VISIBLE);
				}
				
				if ((activity.getCurrentTabHostIndex() == 3)) {
					PersonalFragment.showMessageNotice();
				}
			}
		}
	}

}
