package com.zentavex.study;

/**
 * Names of the shared values the app stores, and the field names of the server's JSON replies.
 */
public class ApiKeys {
	/** Shared boolean: the welcome pages have been shown. */
	public static final String WELCOME_SHOWN = "welcome_shown";
	/** Shared boolean: a user is logged in. */
	public static final String LOGGED_IN = "logged_in";
	/** Shared boolean: the app was entered as a visitor. */
	public static final String VISITOR = "visitor";
	/** Shared int: the logged-in user's id, -1 when nobody has logged in. */
	public static final String USER_ID = "user_id";

	/**
	 * Shared value names. LoginActivity sets NEED_LOGIN true on visitor entry and false on login.
	 */
	public static final String MESSAGE_UNREAD = "message_unread";
	public static final String MESSAGE_NOTICE = "message_badge";
	public static final String ACTIVITY_TITLE = "activity_title";
	public static final String ACTIVITY_URL = "activity_url";
	public static final String ACTIVITY_ICON = "activity_icon";
	public static final String NEED_LOGIN = "need_login";

	public static final String CITY = "city";
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";

	/**
	 * These four are field names read from each JSON reply, not names of stored values.
	 */
	public static final String CODE = "code";
	public static final String MSG = "msg";
	public static final String DATA = "data";
	public static final String TOTAL = "total";
}
