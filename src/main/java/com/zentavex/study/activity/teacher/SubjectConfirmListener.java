/*
 * On confirm, saves the chosen subjects only when at least one name is selected. A null or empty
 * selectedNames list shows a prompt instead.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

/**
 * 确定点击
 */
class SubjectConfirmListener implements View.OnClickListener {

	final TeachSubjectActivity activity;

	SubjectConfirmListener(final TeachSubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedNames == null ||
				activity.selectedNames.size() == 0) {
			activity.showToast("请选择教授的学科！");
		}
		else{
			activity.saveSubjects();
		}
	}
}
