/*
 * Plain holder of the activity page's title, content address and icon address, filled through its
 * setters and read through its getters.
 */
package com.zentavex.study.model;

/**
 * The current activity page.
 */
public class ActivityInfo {
	private String title;
	private String content_url;
	private String icon_url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent_url() {
		return content_url;
	}

	public void setContent_url(String content_url) {
		this.content_url = content_url;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}
}
