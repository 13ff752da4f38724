package com.zentavex.study.activity.main;

import com.umeng.update.UmengDialogButtonListener;

/**
 * Told which button of the update dialog was pressed. Updating (and ignoring or postponing) is left
 * to the update agent, so nothing else happens on this screen; owner is kept but not read here.
 */
class UpdateDialogListener implements UmengDialogButtonListener {

	final MainActivity activity;

	UpdateDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int status) {
	}
}
