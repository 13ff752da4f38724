/*
 * Holds one account's id, names, avatar address, mobile number and type. A uid above 0 marks a
 * logged-in user, and only then does RequestHelper add it as the uid form field; CourseUtil's
 * visitor uses 0.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * A user account. user_type: 1 teacher, 2 student.
 */
public class User implements Serializable {
	private int uid;
	private String username;
	private String nick;
	/**
	 * An empty avatar address makes AppImageManager's loader show the default avatar.
	 */
	private String avatar;
	private String mobile;
	private int user_type;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}
}
