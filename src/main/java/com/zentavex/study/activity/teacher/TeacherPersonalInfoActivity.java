/*
 * Shows and edits the signed-in teacher's profile. onCreate binds the rows, builds the
 * teacher-type wheel popup and requests the teacher's details. Taps open an edit dialog for name,
 * years or cost, the type popup, or child screens for subjects and experience; the results of
 * those screens update the hint texts. Edited values go from OperateOK to sendUpdateRequest, which
 * sends all six profile fields and uses empty strings for the ones not edited.
 */
package com.zentavex.study.activity.teacher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.AppDataStore;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.request.RequestHelper;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.util.CourseUtil;
import com.zentavex.study.widget.AlertDialogs;
import com.zentavex.study.widget.ChooseView;
import com.tools.util.UIUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户个人资料
 */
public class TeacherPersonalInfoActivity extends BaseActivity {

	private RelativeLayout usernameLayout;
	
	private RelativeLayout teachYearLayout;
	
	private RelativeLayout teacherTypeLayout;
	
	private RelativeLayout teachSubjectLayout;
	
	private RelativeLayout teachCostLayout;
	
	private RelativeLayout teachPlaceLayout;
	
	private RelativeLayout teachingExperienceLayout;
	
	private ImageView avatarImage;
	
	TextView teacherUsernameHint;
	
	TextView teachYearHint;
	
	TextView teachTypeHint;
	
	TextView teachSubjectHint;
	
	TextView teachCostHint;
	
	TextView teachExperienceHint;
	
	 /**
	  * The wheel view, popup and type names are built once in initTypePicker and reused each time
	  * the popup opens.
	  */
	 ChooseView chooseView;
	 PopupWindow typePopup;
	 String[] teacherTypes;
	 private String selectedTeacherType;
	
	// 用于弹框选择的状态值
	int selectedTypeIndex = -1;
	
	/**
	 * The two request codes are distinct so that onActivityResult can tell which child screen
	 * answered.
	 */
	public static final int REQUEST_SUBJECT = 1;
	public static final int REQUEST_EXPERIENCE = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.workroom_teacher_setting_layout);
		
		// Views are bound first, then the popup is prepared, and the detail request is sent last.
		initViews();
		initTypePicker();
		loadTeacherInfo();
	}
	
	private void initViews() {
		initTitleBar(R.string.workroom_userdetail);
		viewLinker.link(this);
		usernameLayout = UIUtil.find(this, R.id.username_layout);
		teachYearLayout = UIUtil.find(this, R.id.teach_year_layout);
		teacherTypeLayout = UIUtil.find(this, R.id.teacher_type_layout);
		teachSubjectLayout = UIUtil.find(this, R.id.teach_subject_layout);
		teachCostLayout = UIUtil.find(this, R.id.teach_cost_layout);
		teachPlaceLayout = UIUtil.find(this, R.id.teach_place_layout);
		teachingExperienceLayout = UIUtil.find(this, R.id.teaching_experience_layout);
		teacherUsernameHint = UIUtil.find(this, R.id.teacher_username_hint);
		teachYearHint = UIUtil.find(this, R.id.teach_year_hint);
		teachTypeHint = UIUtil.find(this, R.id.teach_type_hint);
		teachSubjectHint = UIUtil.find(this, R.id.teach_subject_hint);
		teachCostHint = UIUtil.find(this, R.id.teach_cost_hint);
		teachExperienceHint = UIUtil.find(this, R.id.teach_experience_hint);
	}
	
	/**
	 * The second number passed to showEditAlert (1, 2 or 5) matches the type values that OperateOK
	 * handles.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.username_layout:
			AlertDialogs.showEditAlert(this, getString(R.string.alter_teacher_name_hint), 1, 1);
			break;
		case R.id.teach_year_layout:
			AlertDialogs.showEditAlert(this, getString(R.string.alter_teach_year_hint), 2, 1);
			break;
		case R.id.teacher_type_layout:
			showTypePopup();
			break;
		case R.id.teach_subject_layout:
			Intent subjectIntent = new Intent(this, TeachSubjectActivity.class);
			startActivityForResult(subjectIntent, REQUEST_SUBJECT);
			break;
		case R.id.teach_cost_layout:
			AlertDialogs.showEditAlert(this, getString(R.string.alter_teach_cost_hint), 5, 1);
			break;
		case R.id.teaching_experience_layout:
			Intent intent = new Intent(this, TeachExperienceActivity.class);
			startActivityForResult(intent, REQUEST_EXPERIENCE);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a canceled or failed child screen leaves the hints
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_SUBJECT:
				// SubjectSaveCallback sets a result only together with the selectedNames extra.
				// The list is turned into an array and joined by CourseUtil for display.
				teachSubjectHint.setText(CourseUtil.ArrayToString(data.getStringArrayListExtra("selectedNames").toArray(new String[0])));
				break;
			case REQUEST_EXPERIENCE:
				// ExperienceSaveCallback returns the saved text under the "experience" key.
				teachExperienceHint.setText(data.getStringExtra("experience"));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The popup fills the width and wraps its height. Being focusable and touchable outside lets a
	 * tap outside dismiss it, and PopupWindow needs a background drawable for that dismissal on
	 * older platform releases.
	 */
	private void initTypePicker() {
		chooseView = new ChooseView(this);
		typePopup = new PopupWindow(chooseView);
		typePopup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		typePopup.setOutsideTouchable(true);
		typePopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		typePopup.setFocusable(true);
		// Every way of dismissing the popup passes through this listener.
		typePopup.setOnDismissListener(new TypePopupDismissListener(this));

		// The wheel shows exactly the entries of the teacher_type string array.
		teacherTypes = getResources().getStringArray(R.array.teacher_type);

		chooseView.addWheel(teacherTypes, 1, new WheelChangedListener(this));
			
		chooseView.setPositiveListener(new WheelConfirmClickListener(this));
		chooseView.setNegativeListener(new WheelCancelClickListener(this));
	}

	/**
	 * A popup is a separate window, so lowering this window's alpha to 0.5 dims only the activity
	 * behind it. setBgDim_off restores alpha 1.
	 */
	public void setBgDim_on() {
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.alpha = 0.5f;
		getWindow().setAttributes(attributes); // 该方法能让窗口外变暗
	}

	public void setBgDim_off() {
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.alpha = 1f;
		getWindow().setAttributes(attributes);
	}

	public void showTypePopup() {
		// Shows the popup at the bottom of the root view before dimming the window behind it.
		typePopup.showAtLocation(UIUtil.getRootView(this), Gravity.BOTTOM, 0, 0);
		setBgDim_on();
	}
	
	/**
	 * 修改后点击
	 * @param type
	 * @param operateResult
	 */
	public void OperateOK(int type, String operateResult) {
		// Maps the edit type to its argument slot: 1 goes to username (slot 0), 2 to teach year
		// (slot 1) and 5 to cost (slot 5). For example, OperateOK(2, "8") sends TEACH_YEAR "8" and
		// empty strings elsewhere. Any other type sends nothing.
		if (type == 1) {
			sendUpdateRequest(type, operateResult, "", "", "", "", "");
		} 
		else if (type == 2) {
			sendUpdateRequest(type, "", operateResult, "", "", "", "");
		}
		else if (type == 5) {
			sendUpdateRequest(type, "", "", "", "", "", operateResult);
		}
	}
	
	/**
	 * Needs at least six String arguments in the fixed order username, year, type, subject, place,
	 * cost. Fewer arguments throw ArrayIndexOutOfBoundsException, and a non-String throws
	 * ClassCastException. The type and all the values are also passed to UpdateInfoCallback.
	 */
	void sendUpdateRequest(int type, Object... objects) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.USERNAME, (String) objects[0]);
		params.put(ParamKeys.TEACH_YEAR, (String) objects[1]);
		params.put(ParamKeys.TEACHER_TYPE, (String) objects[2]);
		params.put(ParamKeys.TEACH_SUBJECT, (String) objects[3]);
		params.put(ParamKeys.TEACH_PLACE, (String) objects[4]);
		params.put(ParamKeys.TEACH_COST, (String) objects[5]);
		ResponseListener<String> callback = new UpdateInfoCallback(this, type, objects);
		RequestHelper.sendRequest(this, ApiUrls.UPDATE_TEACHER_INFO, callback, new StringTypeReference(this).getType(), params);
	}

	/**
	 * 读取老师信息
	 */
	private void loadTeacherInfo() {
		Map<String, String> params = new HashMap<String, String>();
		// The uid is turned into a string by joining it to an empty string.
		params.put(ParamKeys.USER_ID, "" + AppDataStore.getUser().getUid());
		RequestHelper.sendRequest(this, ApiUrls.TEACHER_DETAIL, new TeacherDetailCallback(this), new TeacherDetailTypeReference(this).getType(), params);
	}
}
