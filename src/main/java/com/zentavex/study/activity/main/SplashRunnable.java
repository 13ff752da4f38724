/*
 * Runs after the splash delay and picks the next screen: the welcome pages on first launch,
 * otherwise the main screen for a logged-in user or visitor, or else the login screen. The splash
 * activity finishes in every branch, so back does not return to it.
 */
package com.zentavex.study.activity.main;

import android.content.Intent;

import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.ApiKeys;

class SplashRunnable implements Runnable {

	final StartActivity activity;

	SplashRunnable(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// WelcomeActivity.enterApp sets this flag, so the welcome pages show until the user pages
		// through them once.
		if (activity.app.getShareBooleanValues(ApiKeys.WELCOME_SHOWN)) {
			// the welcome pages have already been shown
			if (activity.app.getShareBooleanValues(ApiKeys.LOGGED_IN)
					|| activity.app.getShareBooleanValues(ApiKeys.VISITOR)) {
				Intent intent = new Intent(activity, MainActivity.class);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("From", LoginActivity.class);
				activity.startActivity(intent);
			}
			activity.finish();
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, WelcomeActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
