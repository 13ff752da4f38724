package com.zentavex.study;

import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.TextItem;
import com.zentavex.study.model.User;
import com.zentavex.study.model.UserDetail;

import java.util.List;

/**
 * The application's data: values kept in SharedPreferences under the ApiKeys names, the
 * logged-in user, grade and subject, and the question board's refresh flags and lists.
 * BaseApplication is the one object that holds them.
 * <p>
 * An interface rather than a superclass of BaseApplication: the static getUser() the screens call
 * cannot live in a subclass of Context, whose instance method getUser() it would hide.
 */
public interface AppDataStore {

	/** Default grade id: 高中 (third entry of kgrade_array). */
	int DEFAULT_GRADE_ID = 3;
	/** Default subject id: 地理 (ninth entry of senior_subject_array). */
	int DEFAULT_SUBJECT_ID = 9;

	/** The logged-in user (a visitor has uid 0), or null when none is set. */
	static User getUser() {
		// null before BaseApplication.onCreate has run, so this returns null rather than throwing.
		BaseApplication application = BaseApplication.getApplication();
		return application == null ? null : application.getLoginUser();
	}

	/**
	 * The setters write to the same SharedPreferences file that the getters below read.
	 */
	void setShareValues(String key, boolean value);

	void setShareValues(String key, String value);

	void setShareValues(String key, int value);

	void setShareValues(String key, float value);

	/** false when the key was never set. */
	boolean getShareBooleanValues(String key);

	/** "" when the key was never set. */
	String getShareStringValues(String key);

	/** -1 when the key was never set. */
	int getShareIntValues(String key);

	/** 0 when the key was never set. */
	float getShareFloatValues(String key);

	/**
	 * Held in memory only. getLoginUser, getUserType, getGrade and getSubject all read from this
	 * detail.
	 */
	void setUserDetail(UserDetail userDetail);

	/**
	 * null until setUserDetail has been given a detail.
	 */
	User getLoginUser();

	/** id 1 teacher, 2 student; a visitor (or no user) is a student. */
	TextItem getUserType();

	/** The user's grade, or 高中 (id 3) when the user has none. */
	TextItem getGrade();

	/** The user's subject, or 地理 (id 9) when the user has none. */
	TextItem getSubject();

	/**
	 * These flags and the Ask values are in memory only and start out false or null in each new
	 * process.
	 */
	boolean isRefreshAllAskDetail();

	void setRefreshAllAskDetail(boolean refreshAllAskDetail);

	boolean isRefreshMyAskDetail();

	void setRefreshMyAskDetail(boolean refreshMyAskDetail);

	boolean isRefreshMyAnswerDetail();

	void setRefreshMyAnswerDetail(boolean refreshMyAnswerDetail);

	Ask getAskAll();

	void setAskAll(Ask askAll);

	Ask getAskAcceptAll();

	void setAskAcceptAll(Ask askAcceptAll);

	Ask getAskMy();

	void setAskMy(Ask askMy);

	Ask getAskMyAnswer();

	void setAskMyAnswer(Ask askMyAnswer);

	Ask getAskAcceptMy();

	void setAskAcceptMy(Ask askAcceptMy);

	Ask getAskAcceptMyAnswer();

	void setAskAcceptMyAnswer(Ask askAcceptMyAnswer);

	/** The rows the public question board shows. */
	List<AskDetail> getAskAllList();
}
