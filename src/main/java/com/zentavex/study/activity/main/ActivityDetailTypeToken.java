package com.zentavex.study.activity.main;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.ActivityDetail;

/**
 * Type token so fastjson parses the activity page reply into an ActivityDetail; owner is kept but
 * not read here.
 */
class ActivityDetailTypeToken extends TypeReference<ActivityDetail> {
	/**
	 * Holds a strong reference to the activity for as long as the token lives.
	 */
	final MainActivity owner;

	ActivityDetailTypeToken(MainActivity activity) {
		owner = activity;
	}
}
