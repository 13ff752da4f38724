/*
 * Shows the my-messages screen: onCreate sets personal_message_layout as the content and then
 * gives the title bar the personal_message text, with nothing else here.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.activity.BaseActivity;

/**
 * 我的消息：只有标题栏的页面，登录后由 MainActivity.onActivityResult 打开。
 */
public class MyMessageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_message_layout);
		initTitleBar(R.string.personal_message);
	}
}
