package com.zentavex.study.model;

/**
 * Reply of the activity page request.
 */
public class ActivityDetail {
	/**
	 * Left null when the reply has no activity field.
	 */
	private ActivityInfo activity;

	public ActivityInfo getActivity() {
		return activity;
	}

	public void setActivity(ActivityInfo activity) {
		this.activity = activity;
	}
}
