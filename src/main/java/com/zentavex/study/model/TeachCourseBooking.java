package com.zentavex.study.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * One cell of a teacher's week: a day (teach_day, ms) and a time of day (am_or_pm: 1 morning,
 * 2 afternoon, 3 night). status: 1 free to book, 2 booked. num: lessons in the cell.
 * isEnable: the teacher offers the cell; isSelected: chosen on screen.
 */
public class TeachCourseBooking implements Serializable {
	private int num;
	private int status;
	private int am_or_pm;
	/**
	 * Milliseconds of the day; with am_or_pm it names one cell, e.g. a given day with 2 is that
	 * day's afternoon.
	 */
	private long teach_day;
	/**
	 * isEnable and isSelected keep their "is" in the setter names, so fastjson reads them from
	 * keys "isEnable" and "isSelected", matching the annotated getters.
	 */
	private boolean isEnable;
	private boolean isSelected;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getAm_or_pm() {
		return am_or_pm;
	}

	public void setAm_or_pm(int am_or_pm) {
		this.am_or_pm = am_or_pm;
	}

	public long getTeach_day() {
		return teach_day;
	}

	public void setTeach_day(long teach_day) {
		this.teach_day = teach_day;
	}

	// fastjson would name the getter's property "enable"; keep the setter's name
	@JSONField(name = "isEnable")
	public boolean isEnable() {
		return isEnable;
	}

	public void setIsEnable(boolean isEnable) {
		this.isEnable = isEnable;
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
