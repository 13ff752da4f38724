package com.zentavex.study.activity.main;

import android.os.Bundle;
import android.os.Handler;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.umeng.MyPushIntentService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * Splash screen that waits 2500 ms and then hands off to SplashRunnable to pick the next screen.
 */
public class StartActivity extends BaseActivity {
	private Runnable navigateRunnable = new SplashRunnable(this);
	private Handler handler = new Handler();
	BaseApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.start_layout);
		app = (BaseApplication) StartActivity.this.getApplicationContext();
		// The Handler is bound to the main looper, so the navigation runs on the UI thread; onDestroy
		// removes it when the user leaves first.
		handler.postDelayed(navigateRunnable, 2500);

		// 友盟集成

		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);

		// Umeng analytics is set to capture uncaught exceptions.
		MobclickAgent.setCatchUncaughtExceptions(true);

	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(navigateRunnable);
		super.onDestroy();
	}

}
