/*
 * Edits the teacher's experience text. ExperienceSubmitListener gets the submit taps and this
 * activity. saveExperience posts the text to UPDATE_EXPERIENCE and also gives the same string to
 * ExperienceSaveCallback, so the callback holds exactly the value that was sent.
 */
package com.zentavex.study.activity.teacher;

import android.os.Bundle;
import android.widget.EditText;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.request.RequestHelper;
import com.tools.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 教学经历：1 到 60 字的文字，保存后交回调用方。
 */
public class TeachExperienceActivity extends BaseActivity {

	EditText experienceEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teach_experience);
		initTitleBar(R.string.workroom_teach_experience);
		experienceEdit = UIUtil.find(this, R.id.experienceEdit);
		UIUtil.find(this, R.id.experience_submit_btn).setOnClickListener(new ExperienceSubmitListener(this));
	}

	void saveExperience(String experience) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("experience", experience);
		// The callback keeps the string it was given and does not read experienceEdit again, so
		// edits made after sending do not change what it holds.
		RequestHelper.sendRequest(this, ApiUrls.UPDATE_EXPERIENCE, new ExperienceSaveCallback(this, experience),
				new ExperienceTypeReference(this).getType(), params);
	}
}
