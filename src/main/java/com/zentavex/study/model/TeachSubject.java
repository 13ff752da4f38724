/*
 * Pairs the grade and subject of a booked lesson as id-and-text items; TutorDetail carries one for
 * each order.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * The grade and subject of a booked lesson.
 */
public class TeachSubject implements Serializable {
	private TextItem grade;
	private TextItem subject;

	public TextItem getGrade() {
		return grade;
	}

	public void setGrade(TextItem grade) {
		this.grade = grade;
	}

	public TextItem getSubject() {
		return subject;
	}

	public void setSubject(TextItem subject) {
		this.subject = subject;
	}
}
