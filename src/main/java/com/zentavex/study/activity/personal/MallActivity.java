/*
 * Shows the points mall screen: onCreate sets personal_mall_layout as the content and then gives
 * the title bar the personal_mall text, with nothing else here.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.activity.BaseActivity;

/**
 * 积分商城：只有标题栏的页面，登录后由 MainActivity.onActivityResult 打开。
 */
public class MallActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_mall_layout);
		initTitleBar(R.string.personal_mall);
	}
}
