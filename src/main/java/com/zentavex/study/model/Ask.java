/*
 * Serializable holder of one question: its id, title, answer count and creation time. Being
 * Serializable, it can pass through Java object streams such as those in DataCacheUtil.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * A question. create_time is in milliseconds.
 */
public class Ask implements Serializable {
	private int id;
	private String title;
	private int answer_num;
	private long create_time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getAnswer_num() {
		return answer_num;
	}

	public void setAnswer_num(int answer_num) {
		this.answer_num = answer_num;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
}
