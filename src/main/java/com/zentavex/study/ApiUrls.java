/*
 * Groups the constants by area: login, messages and the activity page, the question board,
 * teachers, orders, and last the plain values that are not paths.
 */
package com.zentavex.study;

/**
 * Request paths, joined to the api_base setting by RequestHelper, and the fixed values some
 * requests send.
 */
public class ApiUrls {
	public static final String LOGIN = "user/login";
	/** Unread message counts. */
	public static final String MESSAGE_COUNT = "message/count";
	/** The current activity page. */
	public static final String ACTIVITY_DETAIL = "activity/detail";
	/**
	 * Unlike the entries around it, this value holds no slash-separated path.
	 */
	public static final String ACTIVITY_PAGE = "activity_page";

	public static final String ASK_LIST = "ask/list";
	public static final String ANSWER_LIST = "ask/answers";
	public static final String REPORT = "ask/report";

	public static final String TEACHER_LIST = "teacher/list";
	/**
	 * Goes by the value: this is the search path, not the one TEACHER_LIST holds.
	 */
	public static final String TEACHER_LIST_URL = "teacher/search";
	public static final String TEACHER_BOUNDS_URL = "teacher/bounds";
	public static final String TEACHER_URL = "teacher/map";
	public static final String TEACHER_DETAIL = "teacher/detail";
	public static final String UPDATE_TEACHER_INFO = "teacher/update";
	public static final String UPDATE_TEACH_SUBJECT = "teacher/subjects";
	public static final String UPDATE_EXPERIENCE = "teacher/experience";
	public static final String UPLOAD_AUTH_IMAGE = "teacher/auth_image";
	public static final String TEACH_SCHEDULE = "teacher/schedule";

	public static final String SCHEDULE_ORDER = "order/create";
	public static final String ORDER_LIST = "order/list";

	/**
	 * These last three are values sent with requests, not paths; TEACHER_TYPE is the string "1",
	 * not an int.
	 */
	public static final String TEACHER_LIST_TYPE = "recommend";
	public static final String MAP_TEACHERS = "map_teachers";
	public static final String TEACHER_TYPE = "1";
}
