package com.zentavex.study.model;

import java.io.Serializable;

/**
 * The kind of teacher.
 */
public class TeacherType implements Serializable {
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
