/*
 * Pairs an account with its chosen grade and subject as id-and-text items;
 * CourseUtil.createVisitor builds one with uid 0 and the default grade and subject.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * The logged-in user with the grade and subject chosen.
 */
public class UserDetail implements Serializable {
	private User user;
	private TextItem kGrade;
	private TextItem kSubject;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public TextItem getKGrade() {
		return kGrade;
	}

	public void setKGrade(TextItem kGrade) {
		this.kGrade = kGrade;
	}

	public TextItem getKSubject() {
		return kSubject;
	}

	public void setKSubject(TextItem kSubject) {
		this.kSubject = kSubject;
	}
}
