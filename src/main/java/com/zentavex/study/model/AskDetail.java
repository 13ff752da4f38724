/*
 * Bundles a question with the account that asked it, its grade and subject as id-and-text items,
 * and its picture. Each part is a separate object and stays null until its setter is called.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * A question with its asker, grade, subject and picture.
 */
public class AskDetail implements Serializable {
	private Ask ask;
	private User user;
	private TextItem kGrade;
	private TextItem kSubject;
	private AskPic askPic;

	public Ask getAsk() {
		return ask;
	}

	public void setAsk(Ask ask) {
		this.ask = ask;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public TextItem getKGrade() {
		return kGrade;
	}

	public void setKGrade(TextItem kGrade) {
		this.kGrade = kGrade;
	}

	public TextItem getKSubject() {
		return kSubject;
	}

	public void setKSubject(TextItem kSubject) {
		this.kSubject = kSubject;
	}

	public AskPic getAskPic() {
		return askPic;
	}

	public void setAskPic(AskPic askPic) {
		this.askPic = askPic;
	}
}
