/*
 * Holds only an exam question's id, set and read through its accessors.
 */
package com.zentavex.study.model;

/**
 * An exam question.
 */
public class ExamQuestion {
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
