/*
 * Shows three grids, one per school level, each over a fresh list from toSubjects with its own
 * adapter. Each grid's listener receives all three adapters and this activity in two argument
 * positions. selectedNames is changed only through addSelectedSubject and removeSelectedSubject.
 * The confirm button's SubjectConfirmListener gets this activity, and saveSubjects sends the names
 * joined by commas, with SubjectSaveCallback handling the reply.
 */
package com.zentavex.study.activity.teacher;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.request.RequestHelper;
import com.zentavex.study.model.TeachingSubjectSelected;
import com.zentavex.study.widget.MyGridView;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教授科目：小学、初中、高中三组科目，合计最多选 3 项，保存后把所选名称交回调用方。
 */
public class TeachSubjectActivity extends BaseActivity {

	List<TeachingSubjectSelected> primarySubjects;
	List<TeachingSubjectSelected> juniorSubjects;
	List<TeachingSubjectSelected> seniorSubjects;
	/** 学段名 + 科目名，例如 "初中数学"。 */
	ArrayList<String> selectedNames = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teach_subject);
		initTitleBar(R.string.workroom_teach_subject);

		primarySubjects = toSubjects(this, R.array.primary_subject_array);
		juniorSubjects = toSubjects(this, R.array.junior_subject_array);
		seniorSubjects = toSubjects(this, R.array.senior_subject_array);
		// The third adapter argument is 0 here, while the booking screen passes 1, 2 and 3.
		SubjectSelectAdapter primaryAdapter = new SubjectSelectAdapter(this, primarySubjects, 0);
		SubjectSelectAdapter juniorAdapter = new SubjectSelectAdapter(this, juniorSubjects, 0);
		SubjectSelectAdapter seniorAdapter = new SubjectSelectAdapter(this, seniorSubjects, 0);

		MyGridView primaryGrid = UIUtil.find(this, R.id.primary_subject_gv);
		MyGridView juniorGrid = UIUtil.find(this, R.id.junior_subject_gv);
		MyGridView seniorGrid = UIUtil.find(this, R.id.senior_subject_gv);
		primaryGrid.setAdapter(primaryAdapter);
		juniorGrid.setAdapter(juniorAdapter);
		seniorGrid.setAdapter(seniorAdapter);
		// Each listener receives all three adapters, not only the adapter of its own grid.
		primaryGrid.setOnItemClickListener(new PrimarySubjectItemListener(this, primaryAdapter, juniorAdapter, seniorAdapter, this));
		juniorGrid.setOnItemClickListener(new JuniorSubjectItemListener(this, primaryAdapter, juniorAdapter, seniorAdapter, this));
		seniorGrid.setOnItemClickListener(new SeniorSubjectItemListener(this, primaryAdapter, juniorAdapter, seniorAdapter, this));
		UIUtil.find(this, R.id.subject_confirm_btn).setOnClickListener(new SubjectConfirmListener(this));
	}

	/** The subjects of one school level's array, none selected; the booking screen lists them too. */
	static List<TeachingSubjectSelected> toSubjects(Context context, int arrayRes) {
		List<TeachingSubjectSelected> subjects = new ArrayList<TeachingSubjectSelected>();
		for (String name : context.getResources().getStringArray(arrayRes)) {
			TeachingSubjectSelected subject = new TeachingSubjectSelected();
			subject.setSubject_name(name);
			subjects.add(subject);
		}
		return subjects;
	}

	/**
	 * There is no duplicate check, so adding the same name twice stores it twice.
	 */
	void addSelectedSubject(String name) {
		selectedNames.add(name);
	}

	void removeSelectedSubject(String name) {
		// List.remove(Object) drops only the first equal entry; a name that is not present leaves
		// the list unchanged.
		selectedNames.remove(name);
	}

	void saveSubjects() {
		Map<String, String> params = new HashMap<String, String>();
		// For example, ["小学语文", "初中数学"] becomes "小学语文,初中数学", and an empty list becomes "".
		params.put(ParamKeys.TEACH_SUBJECT, TextUtils.join(",", selectedNames));
		RequestHelper.sendRequest(this, ApiUrls.UPDATE_TEACH_SUBJECT, new SubjectSaveCallback(this),
				new SubjectTypeReference(this).getType(), params);
	}
}
