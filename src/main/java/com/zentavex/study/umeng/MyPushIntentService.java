/*
 * Handles each pushed message by first letting the Umeng base service process it, then sending a
 * broadcast with the action update.message.show.state.
 */
package com.zentavex.study.umeng;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengBaseIntentService;

/**
 * 友盟推送消息的处理：收到消息后发出 "update.message.show.state" 广播，MainActivity 据此显示未读标记。
 */
public class MyPushIntentService extends UmengBaseIntentService {

	@Override
	public void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);
		context.sendBroadcast(new Intent("update.message.show.state"));
	}
}
