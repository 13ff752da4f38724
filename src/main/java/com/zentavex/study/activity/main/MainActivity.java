/*
 * Hosts the four main tabs in a FragmentTabHost, and on creation restores or creates the user,
 * listens for message broadcasts and sends two requests. Their callbacks, MessageCountCallback and
 * ActivityDetailCallback, write back into this activity's package-private fields. The
 * unread-message state lives in the application's shared values, and noticeImage, the badge on the
 * fourth tab's indicator, mirrors it. TabChangeListener keeps currentTabIndex current, so the
 * receiver and the callbacks can choose between showing the badge and calling
 * PersonalFragment.showMessageNotice. The static returnToHome flag lets other screens ask for the
 * home tab on the next resume.
 */
package com.zentavex.study.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiKeys;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.home.HomeFragment;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.personal.MallActivity;
import com.zentavex.study.activity.personal.PersonalFragment;
import com.zentavex.study.activity.student.StudentFragment;
import com.zentavex.study.activity.study.StudyFragment;
import com.zentavex.study.common.request.RequestHelper;
import com.zentavex.study.util.CourseUtil;
import com.zentavex.study.util.DataCacheUtil;
import com.zentavex.study.model.UserDetail;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends FragmentActivity {
	/**
	 * The order sets the tab indices: index 0 is home and index 3 is the personal tab, which other
	 * code tests by number. tabIcons and the R.array.nav_tab_list titles must follow the same
	 * order and have at least this many entries.
	 */
	public static final Class<?>[] tabClasses = { HomeFragment.class, StudyFragment.class, StudentFragment.class,
			PersonalFragment.class };

	private static final int[] tabIcons = { R.drawable.nav_home,
			R.drawable.nav_study, R.drawable.nav_student, R.drawable.nav_me };
	/**
	 * Static, and filled by initViews before setupTabs reads it; each title also serves as its
	 * tab's tag.
	 */
	private static String[] tabTitles;

	FragmentTabHost tabHost;
	ImageView noticeImage;

	/**
	 * Written only by TabChangeListener; 0 matches the first tab added.
	 */
	int currentTabIndex = 0;
	/**
	 * Read once by onResume, which switches to tab 0 and then clears the flag.
	 */
	public static boolean returnToHome = false;

	BaseApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		app = (BaseApplication) getApplication();
		app.addActivity(this);
		loadUserDetail();
		// The receiver is registered before initViews creates noticeImage, so an early broadcast
		// finds it null and only sets the shared flags.
		registerMessageReceiver();
		initViews();

		UmengUpdateAgent.update(this);
		// Both requests run after app is set above; fetchActivityDetail also reads the grade and
		// subject ids, so both must be set by then.
		fetchMessageCount();
		fetchActivityDetail();

	}

	private MessageReceiver messageReceiver;

	private class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The flags are stored even when no badge can be shown, so onResume still shows the
			// badge later.
			app.setShareValues(ApiKeys.MESSAGE_NOTICE, true);
			app.setShareValues(ApiKeys.MESSAGE_UNREAD, true);
					
			// The personal tab (index 3) shows the notice itself; any other tab shows the badge.
			if (noticeImage != null & getCurrentTabHostIndex()!=3) {
				noticeImage.setVisibility(View.VISIBLE);
			}
			if ((getCurrentTabHostIndex() == 3)) {
				PersonalFragment.showMessageNotice();
			}
		}
	}

	/**
	 * A stored value of -1 under ApiKeys.USER_ID means no login has happened, so a visitor user is
	 * created. Otherwise the cached user detail is restored, or the login screen opens when the
	 * cache is empty.
	 */
	private void loadUserDetail() {
		// 判断是否登陆过
		if (app.getShareIntValues(ApiKeys.USER_ID) != -1) {
			UserDetail userDetail = (UserDetail) DataCacheUtil
					.readData("userdetail", MainActivity.this);
			if (userDetail != null) {
				app.setUserDetail(userDetail);
			} else {
				Intent intent = new Intent(MainActivity.this,
						LoginActivity.class);
				intent.putExtra("From", 1);
				MainActivity.this.startActivity(intent);
			}
		} else {
			UserDetail userDetail = CourseUtil
					.createVisitor(MainActivity.this);
			app.setUserDetail(
					userDetail);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// createTabView sets noticeImage during onCreate, so it exists by the time the activity
		// resumes.
		if (app.getShareBooleanValues(ApiKeys.MESSAGE_UNREAD)) {
			noticeImage.setVisibility(View.VISIBLE);
		} else {
			noticeImage.setVisibility(View.GONE);
		}
		app.setMainIsReLogin(false);
		if(returnToHome){
			this.tabHost.setCurrentTab(0);
		}
		// Cleared on every resume, so each request to return home is applied only once.
		returnToHome=false;
	}
	
	private void setupTabs() {
		// Clearing first means a repeated call does not add the four tabs twice.
		this.tabHost.clearAllTabs();
		for (int i = 0; i < tabClasses.length; i++) {
			TabHost.TabSpec spec = this.tabHost.newTabSpec(tabTitles[i])
					.setIndicator(this.createTabView(i));

			this.tabHost.addTab(spec, tabClasses[i], null);

		}

		// Removes the divider drawn between the tab indicators.
		this.tabHost.getTabWidget().setDividerDrawable(null);
		this.tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}

	private void initViews() {
		tabHost = (FragmentTabHost) this.findViewById(android.R.id.tabhost);
		// setup must run before any tab is added; tab fragments go into R.id.realtabcontent.
		tabHost.setup(this, this.getSupportFragmentManager(), R.id.realtabcontent);

		// Loaded before setupTabs, which uses these titles as tags and labels.
		tabTitles = this.getResources().getStringArray(R.array.nav_tab_list);

		setupTabs();

   		// set update dialog listener
		UmengUpdateAgent.setDialogListener(new UpdateDialogListener(this));

	}

	private View createTabView(int index) {
		View view = this.getLayoutInflater()
				.inflate(R.layout.main_nav_tab_spec, null);
		ImageView iv = (ImageView) view
				.findViewById(R.id.tab_imageview_new);
		iv.setImageResource(tabIcons[index]);

		TextView tv = (TextView) view.findViewById(R.id.tab_textview_new);
		tv.setText(tabTitles[index]);

		// Only the personal tab's badge view is kept; the other indicators' badge views are never
		// referenced.
		if (index == 3) {
			noticeImage = (ImageView) view.findViewById(R.id.message_notice);
		}

		return view;
	}

	long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here, so exitApp decides whether the activity closes.
		boolean returnValue = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exitApp();
			returnValue = true;
			break;
		}

		return returnValue;
	}

	// a second back press within 2 seconds closes the activity
	private void exitApp() {
		long currentTime = System.currentTimeMillis();
		// Example: a first press at 10000 ms shows the toast and stores 10000. A press at 11500
		// gives 1500 and finishes the activity, while a press at 12500 gives 2500, shows the toast
		// again and restarts the window. Starting from 0 makes the very first press always show
		// the toast.
		if ((currentTime - lastBackPressTime) > 2000) {
			String message = this.getResources().getString(R.string.quit_app);
			Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG)
					.show();
			lastBackPressTime = currentTime;
		} else {
			this.finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Each request code opens its screen only if the ApiKeys.LOGGED_IN flag is set after the returned
		// activity, so a cancelled or failed login opens nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2:// 收藏
				if (this.app.getShareBooleanValues(ApiKeys.LOGGED_IN)) {
				Intent intent = new Intent(this,
						com.zentavex.study.activity.personal.CollectionActivity.class);
					startActivity(intent);
				}

				break;
			case 3:
				if (this.app.getShareBooleanValues(ApiKeys.LOGGED_IN)) {
				Intent intent = new Intent(this,
						com.zentavex.study.activity.personal.MyMessageActivity.class);
					startActivity(intent);
				}

				break;
			case 4:
				if (this.app.getShareBooleanValues(ApiKeys.LOGGED_IN)) {
					Intent intent = new Intent(this,
							com.zentavex.study.activity.personal.TaskActivity.class);
					startActivity(intent);
				}

				break;
			case 5:
				if (this.app.getShareBooleanValues(ApiKeys.LOGGED_IN)) {
                    Intent intent=new Intent(this,MallActivity.class);
					startActivity(intent);
				}				
				
				break;

			// After a login started with this code, it returns to the home tab.
			case 886:
				if (this.app.getShareBooleanValues(ApiKeys.LOGGED_IN)) {
					this.tabHost.setCurrentTab(0);
				}

				break;

			}
		} else if (resultCode == 1) {
			// Result code 1 returns to the home tab for any request code, with no login check.
			this.tabHost.setCurrentTab(0);
		}

	}

	/**
	 * Returns the index cached by TabChangeListener rather than asking tabHost.
	 */
	public int getCurrentTabHostIndex() {
		return this.currentTabIndex;

	}

	/**
	 * Needs initViews to have run, since noticeImage is set there.
	 */
	public void goneNotiecImage() {
		noticeImage.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is registered only in onCreate, so it is unregistered once, here.
		if (messageReceiver != null) {
			unregisterReceiver(messageReceiver);
		}
	}

	private void registerMessageReceiver() {
		messageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with this exact action string reach MessageReceiver.
		filter.addAction("update.message.show.state");
		registerReceiver(messageReceiver, filter);
	}

	private void fetchMessageCount() {
		Map<String, String> params = new HashMap<String, String>();
		// Sent with an empty parameter map.
		RequestHelper.sendRequest(this, ApiUrls.MESSAGE_COUNT, new MessageCountCallback(this),
				new MessageCountTypeToken(this)
						.getType(), params);
	}

	private void fetchActivityDetail() {
		// Only the URL and title are cleared before the request; the icon keeps its stored value.
		app.setShareValues(ApiKeys.ACTIVITY_URL, "");
		app.setShareValues(ApiKeys.ACTIVITY_TITLE, "");
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.ACTION, ApiUrls.ACTIVITY_PAGE);
		params.put(ParamKeys.GRADE_ID, ""
				+ BaseApplication.getApplication()
						.getGrade().getId());
		params.put(ParamKeys.SUBJECT_ID, ""
				+ BaseApplication.getApplication()
						.getSubject().getId());
		params.put("operating_system", "1");

		RequestHelper.sendRequest(this, ApiUrls.ACTIVITY_DETAIL, new ActivityDetailCallback(this),
				new ActivityDetailTypeToken(this).getType(),
				params);

	}
}
