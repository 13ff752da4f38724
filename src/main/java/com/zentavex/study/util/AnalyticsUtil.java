package com.zentavex.study.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts user events with Umeng analytics.
 */
public class AnalyticsUtil {

	public static void onEvent(Context context, String eventId) {
		// The context is handed straight to MobclickAgent; nothing else is added.
		MobclickAgent.onEvent(context, eventId);
	}
}
