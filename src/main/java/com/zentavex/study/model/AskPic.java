package com.zentavex.study.model;

import java.io.Serializable;

/**
 * The picture of a question (both urls empty when it has none).
 */
public class AskPic implements Serializable {
	private String small_url;
	/**
	 * When shown through AppImageManager's loader, an empty url falls back to the default avatar.
	 */
	private String url;

	public String getSmall_url() {
		return small_url;
	}

	public void setSmall_url(String small_url) {
		this.small_url = small_url;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
