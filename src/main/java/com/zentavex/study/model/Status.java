/*
 * Holds an order state's id, which CourseUtil maps to a name in order_state_array.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * An order state.
 */
public class Status implements Serializable {
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
