package com.zentavex.study.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A subject name in a choice grid, with whether it is chosen.
 */
public class TeachingSubjectSelected {
	private String subject_name;
	/**
	 * Not Serializable, so grid items cannot be passed as a Serializable extra or cached by
	 * DataCacheUtil.
	 */
	private boolean isSelected;

	public String getSubject_name() {
		return subject_name;
	}

	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}

	// fastjson would name the getter's property "selected"; keep the setter's name
	@JSONField(name = "isSelected")
	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
