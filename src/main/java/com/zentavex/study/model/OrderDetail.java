/*
 * Groups an order's state, the booking it covers, and the place and message the student wrote. The
 * booking part, TutorDetail, carries the student, teacher, lesson slot, subject and price.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * An order. place and message are what the student wrote when booking.
 */
public class OrderDetail implements Serializable {
	/**
	 * The state's id is a 1-based position in order_state_array, which
	 * CourseUtil.getOrderStateNameByState turns into a name.
	 */
	private Status status;
	private TutorDetail tutorDetail;
	private String place;
	private String message;

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public TutorDetail getTutorDetail() {
		return tutorDetail;
	}

	public void setTutorDetail(TutorDetail tutorDetail) {
		this.tutorDetail = tutorDetail;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
