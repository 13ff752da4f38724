/*
 * Serializable holder of one answer: its id, the ask_id it belongs to, its text and its creation
 * time. Being Serializable, it can pass through Java object streams such as those in
 * DataCacheUtil.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * An answer to a question. create_time is in milliseconds.
 */
public class Answer implements Serializable {
	private int id;
	private int ask_id;
	private String content;
	private long create_time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAsk_id() {
		return ask_id;
	}

	public void setAsk_id(int ask_id) {
		this.ask_id = ask_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
}
