/*
 * Checks the pure helpers and stored values the screens depend on. These include CourseUtil's
 * grade and subject lookups and its formatting, visitor creation with a cache round trip, alarm
 * scheduling, opening the web page for a stored URL, the AccountValidator checks and CommonUtil's
 * date strings. Stored state lives in the shared BaseApplication and is read back through
 * getGrade, getSubject, getUserType and the getShare and setShare values. Time-based checks
 * compare against the current clock or a Calendar in the default zone.
 */
package com.zentavex.study.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.zentavex.study.ApiKeys;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.AccountValidator;
import com.zentavex.study.util.CommonUtil;
import com.zentavex.study.util.CourseUtil;
import com.zentavex.study.util.DataCacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The rules the screens rest on: CourseUtil, account checks, CommonUtil's dates, the user cache. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void gradesAndSubjects() {
		// grade wheel: every level change rebuilds the subject wheel
		assertTrue(CourseUtil.computeLevel(1, 2));
		assertFalse(CourseUtil.computeLevel(2, 2));
		// Grade index 0 yields a subject array of length 3.
		assertEquals(3, CourseUtil.getKSubjectByKGrade(app, 0).length);
		String[] senior = CourseUtil.getKSubjectByKGrade(app, 2);
		// Subject ids count from 1, so id 9 sits at index 8. This matches getSubjectBySubjectName
		// returning 9 for the same name.
		assertEquals("地理", senior[9 - 1]);
		assertEquals(3, CourseUtil.getKGradeByGradeId(3));
		// Grade id 0 maps to the same result as id 3.
		assertEquals(3, CourseUtil.getKGradeByGradeId(0));
		assertEquals(9, CourseUtil.getSubjectBySubjectName("地理"));
		assertEquals(2, CourseUtil.getSubjectBySubjectName("数学"));
		// A subject name that is not listed maps to 0.
		assertEquals(0, CourseUtil.getSubjectBySubjectName("体育"));

		BaseApplication store = BaseApplication.getApplication();
		assertEquals(3, store.getGrade().getId());
		assertEquals("地理", store.getSubject().getText());
		assertEquals(2, store.getUserType().getId());
		// A key with nothing stored under it reads back as -1.
		assertEquals(-1, store.getShareIntValues(ApiKeys.USER_ID));
	}

	@Test
	public void formatting() {
		assertEquals("初中数学、高中数学", CourseUtil.ArrayToString(new String[] { "初中数学", "高中数学" }));
		// 850.4 is below 1000 and shows as whole meters. 999.6 switches to kilometers with one
		// decimal, giving 1.0. 12345 gives 12.3 kilometers.
		assertEquals("850米", CourseUtil.CountDistance("850.4"));
		assertEquals("1.0公里", CourseUtil.CountDistance("999.6"));
		assertEquals("12.3公里", CourseUtil.CountDistance("12345"));
		assertEquals("待付款", CourseUtil.getOrderStateNameByState(app, 1));
		assertEquals("已付款", CourseUtil.getOrderStateNameByState(app, 2));
		// An order state with no name gives an empty string, not null.
		assertEquals("", CourseUtil.getOrderStateNameByState(app, 9));
	}

	@Test
	public void visitorCacheRemindAndActivityPage() {
		UserDetail visitor = CourseUtil.createVisitor(app);
		assertEquals(2, visitor.getUser().getUser_type());
		assertEquals("高中", visitor.getKGrade().getText());
		// Saves and reads back by key. A key that was never saved reads as null.
		DataCacheUtil.saveData("userdetail", visitor, app);
		UserDetail read = (UserDetail) DataCacheUtil.readData("userdetail", app);
		assertEquals("游客", read.getUser().getNick());
		assertNull(DataCacheUtil.readData("none", app));

		// Returns the trigger time it scheduled. The checks require hour 7, a time within the next
		// 24 hours, and the same time on AlarmManager's next scheduled alarm.
		long at = CourseUtil.addRemind(app, 7, 30);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(at);
		assertEquals(7, c.get(Calendar.HOUR_OF_DAY));
		assertTrue(at > System.currentTimeMillis() && at <= System.currentTimeMillis() + 86400000L);
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertEquals(at, shadowOf(am).getNextScheduledAlarm().triggerAtTime);

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With no ACTIVITY_URL stored, no activity is started. Once the URL is set, an ACTION_VIEW
		// intent carries it.
		CourseUtil.gotoWebActivity(activity);
		assertNull(shadowOf(activity).getNextStartedActivity());
		BaseApplication.getApplication().setShareValues(ApiKeys.ACTIVITY_URL, "http://localhost:18080/activity/geo.html");
		CourseUtil.gotoWebActivity(activity);
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://localhost:18080/activity/geo.html", web.getDataString());
	}

	@Test
	public void accountsAndDates() {
		assertTrue(AccountValidator.checkUsername("student01"));
		assertTrue(AccountValidator.checkUsername("13800000001"));
		assertTrue(AccountValidator.checkUsername("a.b@example.com"));
		assertFalse(AccountValidator.checkUsername("1ab"));
		assertFalse(AccountValidator.checkZFBAccountname("student01"));
		assertTrue(AccountValidator.checkWXUsername("wx_user1"));
		assertFalse(AccountValidator.checkWXUsername("wx"));

		Calendar c = Calendar.getInstance();
		// clear() zeroes seconds and milliseconds, so dividing by 1000 gives an exact seconds
		// value for 14:07 on 5 March 2024.
		c.clear();
		c.set(2024, Calendar.MARCH, 5, 14, 7);
		long seconds = c.getTimeInMillis() / 1000;
		// Month without a leading zero. The other formatters pad month and day to two digits. That
		// date falls on a Tuesday.
		assertEquals("3", CommonUtil.getMonthDate(seconds));
		assertEquals("03-05", CommonUtil.getMDDate(seconds));
		assertEquals("03-05 14:07", CommonUtil.getMDHSDate(seconds));
		assertEquals("2024年03月05日", CommonUtil.getYMDSDate(seconds));
		assertEquals("03月05日", CommonUtil.getMDSDate(seconds));
		assertEquals("星期二", CommonUtil.getWeekByTime(seconds));
		assertEquals("00:02:05", CommonUtil.parseTime("3725"));
	}
}
