package com.zentavex.study.model;

import java.io.Serializable;

/**
 * Price of one lesson and number of lessons of an order.
 */
public class Tutor implements Serializable {
	/**
	 * Integers only; no fractional price can be carried.
	 */
	private int price;
	private int number;

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
