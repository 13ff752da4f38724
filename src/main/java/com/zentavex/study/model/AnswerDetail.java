package com.zentavex.study.model;

import java.io.Serializable;

/**
 * An answer with the user who wrote it.
 */
public class AnswerDetail implements Serializable {
	/**
	 * Both parts are Serializable, so the whole detail can go in an Intent extra or a
	 * DataCacheUtil file.
	 */
	private Answer answer;
	private User user;

	public Answer getAnswer() {
		return answer;
	}

	public void setAnswer(Answer answer) {
		this.answer = answer;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
