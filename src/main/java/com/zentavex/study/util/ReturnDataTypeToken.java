package com.zentavex.study.util;

import com.alibaba.fastjson.TypeReference;

/**
 * The data type of ReturnDataParser.parseJson(String): any JSON value (a JSONObject for an object,
 * a JSONArray for a list).
 */
public class ReturnDataTypeToken extends TypeReference<Object> {

	/**
	 * Being a subclass lets TypeReference read the Object type argument from the generic
	 * superclass.
	 */
	public ReturnDataTypeToken() {
		super();
	}
}
