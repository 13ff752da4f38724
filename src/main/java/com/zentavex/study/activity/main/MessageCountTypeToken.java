package com.zentavex.study.activity.main;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.MessageCount;

import java.util.ArrayList;

/**
 * Type token so fastjson keeps the generic ArrayList<MessageCount> type of the unread count reply;
 * owner is kept but not read here.
 */
class MessageCountTypeToken extends TypeReference<ArrayList<MessageCount>> {
	final MainActivity owner;

	/**
	 * Subclassing keeps ArrayList<MessageCount> in the superclass signature, where TypeReference
	 * reads it at run time.
	 */
	MessageCountTypeToken(MainActivity activity) {
		owner = activity;
	}
}
