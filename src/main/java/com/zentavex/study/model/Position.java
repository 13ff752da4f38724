/*
 * Holds a place as three strings, so each value must be parsed before it is used.
 * CourseUtil.CountDistance turns distance into text and gives "" when it is null or empty.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * A place. latitude/longitude in degrees, distance in metres from the asking user.
 */
public class Position implements Serializable {
	private String latitude;
	private String longitude;
	private String distance;

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
}
