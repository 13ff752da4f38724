package com.zentavex.study.model;

/**
 * An unread message count (a number in a string).
 */
public class MessageCount {
	/**
	 * Kept as text; Integer.parseInt throws NumberFormatException on an empty or null count.
	 */
	private String count;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
