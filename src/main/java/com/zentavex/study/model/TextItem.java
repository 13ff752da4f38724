package com.zentavex.study.model;

import java.io.Serializable;

/**
 * An id with its display text: a grade, a subject, a user type, or a teacher's kGrade/kSubject.
 */
public class TextItem implements Serializable {
	/**
	 * For grades and subjects, id is the 1-based array position and text is that entry, as
	 * CourseUtil.textItem builds it.
	 */
	private int id;
	private String text;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
