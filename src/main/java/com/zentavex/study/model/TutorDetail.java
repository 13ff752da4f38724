/*
 * Describes what an order books: the student with chosen grade and subject, the price and lesson
 * count, the booked cell of the teacher's week, the lesson's grade and subject, and the teacher.
 * OrderDetail holds one of these for each order.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * What an order books: the student, the teacher, the lesson and the price.
 */
public class TutorDetail implements Serializable {
	private UserDetail userDetail;
	private Tutor tutor;
	/**
	 * The booked cell, with its day in milliseconds and its time of day.
	 */
	private TeachCourseBooking teachCourseBooking;
	private TeachSubject teachSubject;
	private TeacherDetail teacherDetail;

	public UserDetail getUserDetail() {
		return userDetail;
	}

	public void setUserDetail(UserDetail userDetail) {
		this.userDetail = userDetail;
	}

	public Tutor getTutor() {
		return tutor;
	}

	public void setTutor(Tutor tutor) {
		this.tutor = tutor;
	}

	public TeachCourseBooking getTeachCourseBooking() {
		return teachCourseBooking;
	}

	public void setTeachCourseBooking(TeachCourseBooking teachCourseBooking) {
		this.teachCourseBooking = teachCourseBooking;
	}

	public TeachSubject getTeachSubject() {
		return teachSubject;
	}

	public void setTeachSubject(TeachSubject teachSubject) {
		this.teachSubject = teachSubject;
	}

	public TeacherDetail getTeacherDetail() {
		return teacherDetail;
	}

	public void setTeacherDetail(TeacherDetail teacherDetail) {
		this.teacherDetail = teacherDetail;
	}
}
