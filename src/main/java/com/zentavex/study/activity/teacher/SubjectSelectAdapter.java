/*
 * Draws subject names in one of two styles chosen by displayMode. Mode 0 highlights items whose
 * selected flag is set. Modes 1 to 3 draw plain rows and turn a name blue when the hosting
 * ScheduleCourseActivity already has it under the matching school-level prefix. The adapter never
 * changes selectedCount itself: the subject item listeners raise and lower it to keep the
 * three-subject limit.
 */
package com.zentavex.study.activity.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.model.TeachingSubjectSelected;
import com.tools.util.UIUtil;

import java.util.List;

/**
 * 科目选择适配器
 */
public class SubjectSelectAdapter extends BaseListAdapter<TeachingSubjectSelected> {

	/**
	 * Count of selected items, set from outside through setSelectedTotal. The three level
	 * adapters' counts are added together for the limit check.
	 */
	private int selectedCount = 0;
	/**
	 * Stays 0 with the no-argument constructor, which gives the selection-highlight style.
	 */
	private int displayMode = 0;

	public int getSelectedTotal() {
		return selectedCount;
	}

	public void setSelectedTotal(int selectedTotal) {
		this.selectedCount = selectedTotal;
	}

	public SubjectSelectAdapter() {
		super();
	}

	/**
	 * @param context
	 * @param list
	 * @param displayMode 显示模式：
	 * 					0 老师科目选择
	 * 					1 小学选课
	 * 					2 初中选课
	 * 					3 高中选课
	 */
	public SubjectSelectAdapter(Context context, List<TeachingSubjectSelected> list, int displayMode) {
		super(context, list);
		this.displayMode = displayMode;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.workroom_teach_subject_item, parent, false);
		}
		TextView nameTV = UIUtil.get(view, R.id.subject_name);

		TeachingSubjectSelected bean = list.get(position);
		nameTV.setText(bean.getSubject_name());

		// modeFlag ends true exactly for modes 1, 2 and 3. For example, mode 2 gives true and mode
		// 0 gives false.
		boolean modeFlag = false;
		modeFlag |= displayMode == 1 ? true : false;
		modeFlag |= displayMode == 2 ? true : false;
		modeFlag |= displayMode == 3 ? true : false;
		if (modeFlag) {
			// Background and colour are reset first because convert views are reused, so a
			// highlight from another row would otherwise carry over.
			nameTV.setBackgroundResource(0);
			nameTV.setTextColor(context.getResources().getColor(R.color.common_textcolor));
			String subjectName = bean.getSubject_name();
			switch (displayMode) {
			case 1:
				String subjectNamePrimary = context.getString(R.string.primary_school)+subjectName;
				// Modes 1 to 3 assume the adapter was built with a ScheduleCourseActivity as its
				// context. Any other context fails this cast.
				if (((ScheduleCourseActivity) context).hasSubject(subjectNamePrimary)) {
					nameTV.setTextColor(context.getResources().getColor(R.color.blue_tint));
				}
				break;
			case 2:
				String subjectNameJunior = context.getString(R.string.junior_school)+subjectName;
				if (((ScheduleCourseActivity) context).hasSubject(subjectNameJunior)) {
					nameTV.setTextColor(context.getResources().getColor(R.color.blue_tint));
				}
				break;
			case 3:
				String subjectNameSenior = context.getString(R.string.senior_school)+subjectName;
				if (((ScheduleCourseActivity) context).hasSubject(subjectNameSenior)) {
					nameTV.setTextColor(context.getResources().getColor(R.color.blue_tint));
				}
				break;
			default:
				break;
			}
		}
		else {
			// Mode 0 reads only the item's own flag. Both branches set the background and colour,
			// so recycled rows show the current state.
			if (bean.isSelected()) {
				nameTV.setBackgroundResource(R.drawable.subject_selected_bg);
				nameTV.setTextColor(context.getResources().getColor(R.color.white));
			} else {
				nameTV.setBackgroundResource(0);
				nameTV.setTextColor(context.getResources().getColor(R.color.common_textcolor));
			}
		}
		return view;
	}
}
