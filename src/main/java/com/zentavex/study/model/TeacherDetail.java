/*
 * Collects everything shown about one teacher: own data, position and distance, subject names,
 * teacher type, account, certificate images and a place. Each part is its own object and stays
 * null until its setter is called.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * A teacher with position, subjects (names), type, account and certificates.
 */
public class TeacherDetail implements Serializable {
	private Teacher teacher;
	private Position position;
	/**
	 * These are subject names, not ids. CourseUtil.ArrayToString joins them with "、" and gives ""
	 * for null, and getSubjectBySubjectName turns a name back into its id, or 0 for an unknown
	 * name.
	 */
	private String[] teachSubject;
	private TeacherType teacherType;
	private User user;
	private AuthImage authImage;
	private String place;

	public Teacher getTeacher() {
		return teacher;
	}

	public void setTeacher(Teacher teacher) {
		this.teacher = teacher;
	}

	public Position getPosition() {
		return position;
	}

	public void setPosition(Position position) {
		this.position = position;
	}

	public String[] getTeachSubject() {
		return teachSubject;
	}

	public void setTeachSubject(String[] teachSubject) {
		this.teachSubject = teachSubject;
	}

	public TeacherType getTeacherType() {
		return teacherType;
	}

	public void setTeacherType(TeacherType teacherType) {
		this.teacherType = teacherType;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public AuthImage getAuthImage() {
		return authImage;
	}

	public void setAuthImage(AuthImage authImage) {
		this.authImage = authImage;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}
}
