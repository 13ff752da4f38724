/*
 * Sets the collection layout first, because initTitleBar finds the title bar by id within the
 * content view.
 */
package com.zentavex.study.activity.personal;

import android.os.Bundle;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.activity.BaseActivity;

/**
 * 我的收藏：只有标题栏的页面，登录后由 MainActivity.onActivityResult 打开。
 */
public class CollectionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_collection_layout);
		initTitleBar(R.string.personal_collection);
	}
}
