package com.zentavex.study.activity.main;

import android.view.View;

/**
 * The welcome screen's "join in" button: leaves the welcome pages the same way as swiping onto the
 * last page.
 */
class JoinInClickListener implements View.OnClickListener {

	final WelcomeActivity activity;

	JoinInClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Every press calls enterApp. Repeated presses are not filtered here.
		activity.enterApp();
	}
}
