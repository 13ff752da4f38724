/*
 * Tests the app's entry flow against a StubServer started on port 18080 for each test: the splash
 * choice, the welcome pager, login, the main tabs, the personal tab and push messages. Helper
 * methods build an activity, drive the main looper and hand back either the activity or what it
 * started; indicator and badge reach tab views through the ShadowTabHost. State passes between
 * steps through BaseApplication's stored values, so the order of setShareValues and login calls
 * within a test decides which branch each newly built screen takes.
 */
package com.zentavex.study.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiKeys;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.activity.main.StartActivity;
import com.zentavex.study.activity.main.WelcomeActivity;
import com.zentavex.study.activity.personal.CollectionActivity;
import com.zentavex.study.activity.personal.MallActivity;
import com.zentavex.study.activity.personal.MyMessageActivity;
import com.zentavex.study.activity.personal.TaskActivity;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.stub.StubServer;
import com.zentavex.study.umeng.MyPushIntentService;
import com.zentavex.study.util.DataCacheUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Start, welcome, login, the main screen, the personal tab and push. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
	private StubServer server;
	private BaseApplication app;

	@Before
	public void setUp() {
		server = StubServer.start(18080);
		app = (BaseApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Checks cond, then sleeps 50 ms and runs the main looper, for up to 100 rounds; it returns
	 * quietly on timeout, so the assertions after it report the failure.
	 */
	private static void waitFor(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 100 && !cond.call(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	private Intent splash() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Setup starts nothing; the choice only comes after the delay, which idleFor(2500) lets
		// pass.
		assertNull(shadowOf(start).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertTrue(start.isFinishing());
		// Each call builds a new StartActivity, so values stored between calls change what the
		// next splash picks.
		return shadowOf(start).getNextStartedActivity();
	}

	@Test
	public void splashChoosesByStoredState() {
		// With nothing stored the splash goes to WelcomeActivity; each step below adds or clears
		// one value and checks the new target.
		assertEquals(WelcomeActivity.class.getName(), splash().getComponent().getClassName());
		app.setShareValues(ApiKeys.WELCOME_SHOWN, true);
		Intent login = splash();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The splash passes the Class object itself as "From", unlike WelcomeActivity, which
		// passes the int 1.
		assertEquals(LoginActivity.class, login.getSerializableExtra("From"));
		app.setShareValues(ApiKeys.VISITOR, true);
		assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
		app.setShareValues(ApiKeys.VISITOR, false);
		app.setShareValues(ApiKeys.LOGGED_IN, true);
		// LOGGED_IN alone also reaches MainActivity, because VISITOR was cleared just before.
		assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
	}

	@Test
	public void welcomeDotsFollowPagesAndJoinInEnters() {
		WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		LinearLayout dots = (LinearLayout) w.findViewById(R.id.welcome_dots);
		assertEquals(5, dots.getChildCount());
		// The current page's dot is disabled and the others are enabled, so at page 0 only dot 0
		// is disabled.
		assertFalse(dots.getChildAt(0).isEnabled());
		assertTrue(dots.getChildAt(1).isEnabled());
		w.viewPager.setCurrentItem(2, false);
		assertFalse(dots.getChildAt(2).isEnabled());
		assertTrue(dots.getChildAt(0).isEnabled());
		assertEquals(5, w.viewPager.getAdapter().getCount());
		w.findViewById(R.id.welcome_join_in).performClick();
		Intent next = shadowOf(w).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("From", 0));
		// Join-in stores WELCOME_SHOWN, the value that makes a later splash go to login instead of
		// the pager.
		assertTrue(app.getShareBooleanValues(ApiKeys.WELCOME_SHOWN));
		// swiping onto the last (login) page enters as well; logged in it goes to the main screen
		app.setShareValues(ApiKeys.LOGGED_IN, true);
		WelcomeActivity w2 = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Page 4 is the last of the five; landing on it finishes the pager, and because LOGGED_IN
		// is true it goes on to MainActivity.
		w2.viewPager.setCurrentItem(4, false);
		assertTrue(w2.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(w2).getNextStartedActivity().getComponent().getClassName());
	}

	private LoginActivity login(Intent intent, String account, String password) throws Exception {
		final LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) a.findViewById(R.id.login_account)).setText(account);
		((EditText) a.findViewById(R.id.login_password)).setText(password);
		a.findViewById(R.id.login_button).performClick();
		// Stops at the first of two outcomes, finishing or any toast; a toast left by an earlier
		// call would end the wait at once, which is why callers reset ShadowToast between calls.
		waitFor(() -> a.isFinishing() || ShadowToast.getLatestToast() != null);
		return a;
	}

	@Test
	public void loginRefusesEmptyFieldsAndBadPassword() throws Exception {
		// An empty account is refused with a toast while the loading dialog stays hidden.
		LoginActivity a = login(new Intent(), "", "123456");
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		assertFalse(a.loadingDialog.isShowing());
		ShadowToast.reset();
		login(new Intent(), "student01", "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		a = login(new Intent(), "1x!", "123456");
		assertEquals("账号格式不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(a.loadingDialog.isShowing());
		ShadowToast.reset();
		// A wrong password reaches the server; its refusal leaves the activity open and stores
		// neither LOGGED_IN nor a cached "userdetail".
		a = login(new Intent(), "student01", "wrong1");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertFalse(app.getShareBooleanValues(ApiKeys.LOGGED_IN));
		assertNull(DataCacheUtil.readData("userdetail", app));
	}

	@Test
	public void loginStoresUserAndGoesOn() throws Exception {
		// "From" set to 1, as the welcome pager sends it, makes a successful login start
		// MainActivity and store the user both in the cache and in the shared values.
		LoginActivity a = login(new Intent(app, LoginActivity.class).putExtra("From", 1), "teacher01", "123456");
		assertTrue(a.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		UserDetail cached = (UserDetail) DataCacheUtil.readData("userdetail", app);
		assertEquals("teacher01", cached.getUser().getUsername());
		assertTrue(app.getShareBooleanValues(ApiKeys.LOGGED_IN));
		assertEquals(cached.getUser().getUid(), app.getShareIntValues(ApiKeys.USER_ID));
		assertEquals(1, app.getUserType().getId());
		// started for a result (no From): RESULT_OK and back
		a = login(new Intent(), "student01", "123456");
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertNull(shadowOf(a).getNextStartedActivity());
		// visitor entry from the splash (which passes the class as "From"): on to the main screen
		Intent fromSplash = new Intent(app, LoginActivity.class).putExtra("From", LoginActivity.class);
		LoginActivity v = Robolectric.buildActivity(LoginActivity.class, fromSplash).setup().get();
		v.findViewById(R.id.login_visitor).performClick();
		assertTrue(app.getShareBooleanValues(ApiKeys.VISITOR));
		assertEquals(-1, app.getShareIntValues(ApiKeys.USER_ID));
		assertTrue(v.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());
	}

	private MainActivity main() {
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the tasks that setup left on the main looper before the caller reads any views.
		ShadowLooper.idleMainLooper();
		return m;
	}

	private static View badge(MainActivity m) {
		// The badge lives in the indicator of the tab tagged "我的".
		return indicator(m, "我的").findViewById(R.id.message_notice);
	}

	// Robolectric's ShadowTabHost keeps the tab specs itself (the indicators never reach the TabWidget)
	private static View indicator(MainActivity m, String tag) {
		TabHost host = (TabHost) m.findViewById(android.R.id.tabhost);
		// The tag is looked up in ShadowTabHost's own spec list; here the tags equal the tab
		// titles.
		TabHost.TabSpec spec = shadowOf(host).getSpecByTag(tag);
		// ShadowTabSpec keeps the indicator view that was set on the spec, and that view is what
		// this returns.
		return ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getIndicatorAsView();
	}

	@Test
	public void mainShowsTabsAndQuitsOnSecondBack() {
		MainActivity m = main();
		FragmentTabHost host = (FragmentTabHost) m.findViewById(android.R.id.tabhost);
		String[] titles = { "首页", "找老师", "问答", "我的" };
		// For each of the four tabs the indicator text must equal its tag, and selecting index i
		// must make getCurrentTabHostIndex return i.
		for (int i = 0; i < 4; i++) {
			TextView t = (TextView) indicator(m, titles[i]).findViewById(R.id.tab_textview_new);
			assertEquals(titles[i], t.getText().toString());
			host.setCurrentTab(i);
			ShadowLooper.idleMainLooper();
			assertEquals(i, m.getCurrentTabHostIndex());
		}
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press is consumed (returns true), shows the exit toast and leaves the
		// activity running; the second, sent right after it, finishes the activity.
		assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(m.isFinishing());
		m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(m.isFinishing());
	}

	@Test
	public void personalRowsGoThroughLoginByRequestCode() {
		MainActivity m = main();
		FragmentTabHost host = (FragmentTabHost) m.findViewById(android.R.id.tabhost);
		host.setCurrentTab(3);
		ShadowLooper.idleMainLooper();
		int[] rows = { R.id.personal_collection_row, R.id.personal_message_row, R.id.personal_task_row, R.id.personal_mall_row };
		@SuppressWarnings("unchecked") Class<? extends Activity>[] screens = new Class[] { CollectionActivity.class, MyMessageActivity.class, TaskActivity.class, MallActivity.class };
		String[] titles = { "我的收藏", "我的消息", "我的任务", "积分商城" };
		for (int i = 0; i < 4; i++) {
			m.findViewById(rows[i]).performClick();
			org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(m).getNextStartedActivityForResult();
			assertEquals(LoginActivity.class.getName(), r.intent.getComponent().getClassName());
			// Request codes run 2, 3, 4 and 5 for collection, messages, tasks and mall, pairing
			// rows[i] with screens[i].
			assertEquals(i + 2, r.requestCode);
			// The same intent is also queued as a plain started activity; popping it here lets the
			// assertNull checks below see only new starts.
			assertSame(r.intent, shadowOf(m).getNextStartedActivity());
			// cancelled login: nothing opens; OK without a login (LOGGED_IN false): nothing opens
			shadowOf(m).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
			assertNull(shadowOf(m).getNextStartedActivity());
			shadowOf(m).receiveResult(r.intent, Activity.RESULT_OK, null);
			assertNull(shadowOf(m).getNextStartedActivity());
			app.setShareValues(ApiKeys.LOGGED_IN, true);
			shadowOf(m).receiveResult(r.intent, Activity.RESULT_OK, null);
			Intent opened = shadowOf(m).getNextStartedActivity();
			assertEquals(screens[i].getName(), opened.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(screens[i], opened).setup().get();
			assertEquals(titles[i], ((TextView) screen.findViewById(R.id.titlebar_center_text)).getText().toString());
			// Clearing LOGGED_IN again makes the next row go through the login request as well.
			app.setShareValues(ApiKeys.LOGGED_IN, false);
		}
	}

	@Test
	public void badgeFromCountReplyAndFromPush() throws Exception {
		// visitor: counts 0 and 0, no badge; the activity page request stores the activity
		final MainActivity v = main();
		// Waits up to about 5 s for the title to be stored, which shows the reply was handled
		// before the badge is checked.
		waitFor(() -> app.getShareStringValues(ApiKeys.ACTIVITY_TITLE).length() > 0);
		assertEquals("高中地理读图训练营", app.getShareStringValues(ApiKeys.ACTIVITY_TITLE));
		assertEquals(View.GONE, badge(v).getVisibility());
		// a pushed message while the personal tab is open: its row's unread mark shows at once
		FragmentTabHost host = (FragmentTabHost) v.findViewById(android.R.id.tabhost);
		host.setCurrentTab(3);
		ShadowLooper.idleMainLooper();
		View mark = v.findViewById(R.id.personal_message_notice);
		assertEquals(View.GONE, mark.getVisibility());
		// Builds the push service and calls onMessage directly, with the service as its own
		// context and an empty intent.
		MyPushIntentService push = Robolectric.buildService(MyPushIntentService.class).create().get();
		push.onMessage(push, new Intent());
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, mark.getVisibility());
		assertEquals(View.GONE, badge(v).getVisibility());
		// on another tab the broadcast shows the badge
		host.setCurrentTab(0);
		push.onMessage(push, new Intent());
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, badge(v).getVisibility());
		assertTrue(app.getShareBooleanValues(ApiKeys.MESSAGE_UNREAD));
	}

	@Test
	public void loggedInUserGetsBadgeFromCountReplyAndTeacherGetsWorkroom() throws Exception {
		// The first login stores student01, so the MainActivity built next runs as a logged-in
		// student, and its count reply turns the badge on.
		login(new Intent(), "student01", "123456");
		final MainActivity s = main();
		waitFor(() -> badge(s).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, badge(s).getVisibility());
		// the personal tab shows its unread mark; logged in, a row opens its screen at once
		FragmentTabHost host = (FragmentTabHost) s.findViewById(android.R.id.tabhost);
		host.setCurrentTab(3);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, s.findViewById(R.id.personal_message_notice).getVisibility());
		// A student's personal tab has no workroom view at all, so findViewById returns null.
		assertNull(s.findViewById(R.id.workroom_userdetail_item));
		s.findViewById(R.id.personal_mall_row).performClick();
		assertEquals(MallActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		// a teacher sees the workroom under the rows
		login(new Intent(), "teacher01", "123456");
		MainActivity t = main();
		host = (FragmentTabHost) t.findViewById(android.R.id.tabhost);
		host.setCurrentTab(3);
		ShadowLooper.idleMainLooper();
		assertNotNull(t.findViewById(R.id.workroom_userdetail_item));
	}
}
