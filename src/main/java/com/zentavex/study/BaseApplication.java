/*
 * Keeps the app's state in the single Application object. onCreate stores it in a static field so
 * getApplication() and AppDataStore.getUser() can reach it anywhere, and both give null before
 * that has run. Shared values go to one private preferences file. The user, grade, subject,
 * question-board flags and lists live only in fields of this object. Grade and subject fall back
 * to default entries from string arrays through CourseUtil when the user detail has none.
 */
package com.zentavex.study;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.TextItem;
import com.zentavex.study.model.User;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.CourseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application named in the manifest, and the app's one AppDataStore: values kept in
 * SharedPreferences under the ApiKeys names, the logged-in user, grade and subject, the question
 * board's refresh flags and lists, and the list of started activities.
 */
public class BaseApplication extends Application implements AppDataStore {

	private static final String SHARE_NAME = "app_data_store";

	/**
	 * Null until onCreate runs, then this instance for the rest of the process.
	 */
	private static BaseApplication application;

	/**
	 * Grows by one for each addActivity call, duplicates included.
	 */
	private List<Activity> activities = new ArrayList<Activity>();

	private boolean mainIsReLogin;

	/**
	 * Source of the login user, grade and subject; null until setUserDetail is called.
	 */
	private UserDetail userDetail;

	private boolean refreshAllAskDetail;
	private boolean refreshMyAskDetail;
	private boolean refreshMyAnswerDetail;

	private Ask askAll;
	private Ask askAcceptAll;
	private Ask askMy;
	private Ask askMyAnswer;
	private Ask askAcceptMy;
	private Ask askAcceptMyAnswer;

	/**
	 * Created once and handed out by reference from getAskAllList, so every caller fills and reads
	 * this same list.
	 */
	private List<AskDetail> askAllList = new ArrayList<AskDetail>();

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
	}

	public static BaseApplication getApplication() {
		return application;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void setMainIsReLogin(boolean mainIsReLogin) {
		this.mainIsReLogin = mainIsReLogin;
	}

	/**
	 * Each call opens the same named file; MODE_PRIVATE keeps it to this app.
	 */
	private SharedPreferences getShare() {
		return getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
	}

	@Override
	public void setShareValues(String key, boolean value) {
		// commit() writes to disk before returning, on the calling thread, so a read right after
		// sees the new value.
		getShare().edit().putBoolean(key, value).commit();
	}

	@Override
	public void setShareValues(String key, String value) {
		getShare().edit().putString(key, value).commit();
	}

	@Override
	public void setShareValues(String key, int value) {
		getShare().edit().putInt(key, value).commit();
	}

	@Override
	public void setShareValues(String key, float value) {
		getShare().edit().putFloat(key, value).commit();
	}

	/**
	 * Read each key with the getter matching the type it was stored with; SharedPreferences throws
	 * ClassCastException otherwise.
	 */
	@Override
	public boolean getShareBooleanValues(String key) {
		return getShare().getBoolean(key, false);
	}

	@Override
	public String getShareStringValues(String key) {
		return getShare().getString(key, "");
	}

	@Override
	public int getShareIntValues(String key) {
		return getShare().getInt(key, -1);
	}

	@Override
	public float getShareFloatValues(String key) {
		return getShare().getFloat(key, 0f);
	}

	@Override
	public void setUserDetail(UserDetail userDetail) {
		this.userDetail = userDetail;
	}

	@Override
	public User getLoginUser() {
		return userDetail == null ? null : userDetail.getUser();
	}

	@Override
	public TextItem getUserType() {
		User user = getLoginUser();
		TextItem type = new TextItem();
		// No user or user_type 0 gives id 2; user_type 1 stays 1. Any other value, say 3, is kept
		// as id 3.
		type.setId(user == null || user.getUser_type() == 0 ? 2 : user.getUser_type());
		// Only id 1 is labelled 老师, so the example's id 3 reads 学生.
		type.setText(type.getId() == 1 ? "老师" : "学生");
		return type;
	}

	@Override
	public TextItem getGrade() {
		// A grade with id 0 or below counts as unset and the default is used; otherwise the user
		// detail's own grade object is returned.
		if (userDetail != null && userDetail.getKGrade() != null && userDetail.getKGrade().getId() > 0) {
			return userDetail.getKGrade();
		}
		return CourseUtil.textItem(this, DEFAULT_GRADE_ID, R.array.kgrade_array);
	}

	@Override
	public TextItem getSubject() {
		// Same rule as the grade: a subject with id 0 or below falls back to the default.
		if (userDetail != null && userDetail.getKSubject() != null && userDetail.getKSubject().getId() > 0) {
			return userDetail.getKSubject();
		}
		return CourseUtil.textItem(this, DEFAULT_SUBJECT_ID, R.array.senior_subject_array);
	}

	@Override
	public boolean isRefreshAllAskDetail() {
		return refreshAllAskDetail;
	}

	@Override
	public void setRefreshAllAskDetail(boolean refreshAllAskDetail) {
		this.refreshAllAskDetail = refreshAllAskDetail;
	}

	@Override
	public boolean isRefreshMyAskDetail() {
		return refreshMyAskDetail;
	}

	@Override
	public void setRefreshMyAskDetail(boolean refreshMyAskDetail) {
		this.refreshMyAskDetail = refreshMyAskDetail;
	}

	@Override
	public boolean isRefreshMyAnswerDetail() {
		return refreshMyAnswerDetail;
	}

	@Override
	public void setRefreshMyAnswerDetail(boolean refreshMyAnswerDetail) {
		this.refreshMyAnswerDetail = refreshMyAnswerDetail;
	}

	@Override
	public Ask getAskAll() {
		return askAll;
	}

	@Override
	public void setAskAll(Ask askAll) {
		this.askAll = askAll;
	}

	@Override
	public Ask getAskAcceptAll() {
		return askAcceptAll;
	}

	@Override
	public void setAskAcceptAll(Ask askAcceptAll) {
		this.askAcceptAll = askAcceptAll;
	}

	@Override
	public Ask getAskMy() {
		return askMy;
	}

	@Override
	public void setAskMy(Ask askMy) {
		this.askMy = askMy;
	}

	@Override
	public Ask getAskMyAnswer() {
		return askMyAnswer;
	}

	@Override
	public void setAskMyAnswer(Ask askMyAnswer) {
		this.askMyAnswer = askMyAnswer;
	}

	@Override
	public Ask getAskAcceptMy() {
		return askAcceptMy;
	}

	@Override
	public void setAskAcceptMy(Ask askAcceptMy) {
		this.askAcceptMy = askAcceptMy;
	}

	@Override
	public Ask getAskAcceptMyAnswer() {
		return askAcceptMyAnswer;
	}

	@Override
	public void setAskAcceptMyAnswer(Ask askAcceptMyAnswer) {
		this.askAcceptMyAnswer = askAcceptMyAnswer;
	}

	@Override
	public List<AskDetail> getAskAllList() {
		return askAllList;
	}
}
