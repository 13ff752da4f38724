package com.zentavex.study.model;

import java.io.Serializable;

/**
 * A stored image: its file name and the url to show it.
 */
public class ImageFile implements Serializable {
	/**
	 * Serializable so that it can be cached as part of AuthImage.
	 */
	private String file_name;
	private String url;

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
