/*
 * Names the parameters put into request maps, such as the user_name and password pair
 * LoginActivity sends to the login path.
 */
package com.zentavex.study;

/**
 * Keys of the request parameters.
 */
public class ParamKeys {
	public static final String GRADE_ID = "grade_id";
	public static final String SUBJECT_ID = "subject_id";
	public static final String TYPE = "type";
	public static final String ASK_FLAG = "ask_flag";
	public static final String LAST_ID = "last_id";
	public static final String ASK_ID = "ask_id";
	public static final String ID = "id";
	public static final String SORT = "sort";
	public static final String LIST_TYPE = "list_type";
	public static final String ACTION = "action";
	/**
	 * Camel-cased, unlike the other keys here; the string must match what the server reads, so
	 * keep its spelling.
	 */
	public static final String PAGE_INDEX = "pageIndex";

	/**
	 * The request key is uid, not the user_id name that ApiKeys.USER_ID uses for the stored value.
	 */
	public static final String USER_ID = "uid";
	public static final String USERNAME = "user_name";
	public static final String PASSWORD = "password";
	public static final String TEACH_YEAR = "teach_year";
	public static final String TEACHER_TYPE = "teacher_type";
	public static final String TEACH_SUBJECT = "teach_subject";
	public static final String TEACH_PLACE = "teach_place";
	public static final String TEACH_COST = "teach_cost";
}
