/*
 * Holds a teacher's own account data: uid, name, years of teaching, price per lesson and profile
 * text. TeacherDetail wraps it together with position, subjects and certificates.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * A teacher's own data. teach_cost is the price of one lesson.
 */
public class Teacher implements Serializable {
	private int uid;
	private String user_name;
	/**
	 * The years of teaching are kept as text, not as a number.
	 */
	private String teach_year;
	/**
	 * A price in whole units; the cost input in AlertDialogs accepts digits only to match.
	 */
	private int teach_cost;
	private String profile;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getTeach_year() {
		return teach_year;
	}

	public void setTeach_year(String teach_year) {
		this.teach_year = teach_year;
	}

	public int getTeach_cost() {
		return teach_cost;
	}

	public void setTeach_cost(int teach_cost) {
		this.teach_cost = teach_cost;
	}

	public String getProfile() {
		return profile;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}
}
