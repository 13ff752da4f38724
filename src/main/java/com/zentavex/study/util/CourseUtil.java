package com.zentavex.study.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiKeys;
import com.zentavex.study.AppDataStore;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.model.TextItem;
import com.zentavex.study.model.User;
import com.zentavex.study.model.UserDetail;

import java.util.Calendar;

/**
 * Rules about school levels, grades and subjects, and a few formatting helpers.
 * <p>
 * Grades are the school levels of kgrade_array: id 1 小学, 2 初中, 3 高中; a grade id is its 1-based
 * position in that array. Subject ids are 1-based positions in senior_subject_array; the primary
 * and junior arrays list their subjects in the same order, so one subject has one id everywhere
 * (地理 is 9). Order states are 1-based positions in order_state_array.
 */
public class CourseUtil {

	/** Number of entries in kgrade_array. */
	private static final int GRADE_COUNT = 3;

	/** The action of the broadcast sent when a lesson reminder is due. */
	public static final String ACTION_REMIND = "com.zentavex.study.action.REMIND";

	/** A visitor: user id 0, a student, in the app's grade and subject (高中 地理). */
	public static UserDetail createVisitor(Context context) {
		User user = new User();
		// Uid 0 marks a visitor, so RequestHelper sends no uid for it.
		user.setUid(0);
		user.setUsername("");
		user.setNick(context.getString(R.string.core_visitor));
		user.setAvatar("");
		// 2 is a student.
		user.setUser_type(2);

		UserDetail userDetail = new UserDetail();
		userDetail.setUser(user);
		userDetail.setKGrade(textItem(context, AppDataStore.DEFAULT_GRADE_ID, R.array.kgrade_array));
		// Subject ids are senior_subject_array positions, so that array names the default subject
		// for every level.
		userDetail.setKSubject(textItem(context, AppDataStore.DEFAULT_SUBJECT_ID, R.array.senior_subject_array));
		return userDetail;
	}

	/** The grade or subject with that 1-based id in the array, named as the array names it. */
	public static TextItem textItem(Context context, int id, int arrayRes) {
		TextItem item = new TextItem();
		item.setId(id);
		// id must run from 1 to the array length; 0 or a larger id throws
		// ArrayIndexOutOfBoundsException. For example, id 3 gives the third kgrade_array entry.
		item.setText(context.getResources().getStringArray(arrayRes)[id - 1]);
		return item;
	}

	/** Opens the current activity page (the url saved under ApiKeys.ACTIVITY_URL, titled ApiKeys.ACTIVITY_TITLE); nothing when none is saved. */
	public static void gotoWebActivity(Context context) {
		// The application must be an AppDataStore, or this cast throws ClassCastException.
		AppDataStore store = (AppDataStore) context.getApplicationContext();
		String url = store.getShareStringValues(ApiKeys.ACTIVITY_URL);
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// With no app to handle the url, startActivity throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.putExtra(Intent.EXTRA_TITLE, store.getShareStringValues(ApiKeys.ACTIVITY_TITLE));
		context.startActivity(intent);
	}

	/**
	 * Whether moving the grade wheel from oldPosition to newPosition changes the school level, so
	 * the subject wheel must be rebuilt. Every kgrade_array entry is a level of its own.
	 */
	public static boolean computeLevel(int oldPosition, int newPosition) {
		// Since every position is a level of its own, any change of position gives true and the
		// same position gives false.
		return getKGradeByPosition(oldPosition) != getKGradeByPosition(newPosition);
	}

	private static int getKGradeByPosition(int position) {
		return position + 1;
	}

	/** The subject names of the school level at wheel position (0 小学, 1 初中, 2 高中). */
	public static String[] getKSubjectByKGrade(Context context, int position) {
		int[] arrays = { R.array.primary_subject_array, R.array.junior_subject_array, R.array.senior_subject_array };
		// position must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
		return context.getResources().getStringArray(arrays[position]);
	}

	/** The 1-based kgrade_array position of a grade id; an unknown id gives 高中. */
	public static int getKGradeByGradeId(int gradeId) {
		// For example, 0 or 4 gives DEFAULT_GRADE_ID, while 1 to 3 pass through unchanged.
		if (gradeId < 1 || gradeId > GRADE_COUNT) {
			return AppDataStore.DEFAULT_GRADE_ID;
		}
		return gradeId;
	}

	/** The subject id of a subject name, 0 for a name that is no subject. */
	public static int getSubjectBySubjectName(String subjectName) {
		String[] subjects = BaseApplication.getApplication().getResources().getStringArray(R.array.senior_subject_array);
		for (int i = 0; i < subjects.length; i++) {
			// Exact, case-sensitive match; a null name never matches and gives 0.
			if (subjects[i].equals(subjectName)) {
				// Position plus one, so the first subject is 1 and 0 stays free to mean no match.
				return i + 1;
			}
		}
		return 0;
	}

	/**
	 * Sets an alarm for the next hour:minute to come (today, or tomorrow when that time has
	 * passed); it sends the ACTION_REMIND broadcast. Returns the alarm time in milliseconds.
	 */
	public static long addRemind(Context context, int hour, int minute) {
		Calendar now = Calendar.getInstance();
		Calendar remind = (Calendar) now.clone();
		remind.set(Calendar.HOUR_OF_DAY, hour);
		remind.set(Calendar.MINUTE, minute);
		remind.set(Calendar.SECOND, 0);
		remind.set(Calendar.MILLISECOND, 0);
		// A time equal to now counts as passed. At 20:30, asking for 20:00 gives 20:00 tomorrow,
		// while 21:00 gives today.
		if (!remind.after(now)) {
			// DAY_OF_MONTH rolls over into the next month or year as needed.
			remind.add(Calendar.DAY_OF_MONTH, 1);
		}
		Intent intent = new Intent(ACTION_REMIND);
		// The explicit package keeps the broadcast inside this app.
		intent.setPackage(context.getPackageName());
		// Request code 0 with the same intent gives the same PendingIntent every time, so a new
		// reminder replaces the previous alarm instead of adding one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// set is inexact on newer Android versions, so delivery may come somewhat after the time
		// returned.
		alarmManager.set(AlarmManager.RTC_WAKEUP, remind.getTimeInMillis(), pendingIntent);
		return remind.getTimeInMillis();
	}

	/** The strings joined with "、"; "" for none. */
	public static String ArrayToString(String[] strings) {
		if (strings == null) {
			return "";
		}
		// An empty array gives "".
		return TextUtils.join("、", strings);
	}

	/** A distance in metres as "N米" below 1000 m, else "N.N公里"; "" when unknown. */
	public static String CountDistance(String metres) {
		if (TextUtils.isEmpty(metres)) {
			return "";
		}
		// A non-numeric string throws NumberFormatException.
		double distance = Double.parseDouble(metres);
		// Rounding first means 999.6 shows as "1.0公里", not "1000米".
		if (Math.round(distance) < 1000) {
			return Math.round(distance) + "米";
		}
		// Locale.US keeps the dot as the decimal mark: "1530" gives "1.5公里".
		return String.format(java.util.Locale.US, "%.1f公里", distance / 1000);
	}

	/** The name of an order state (1-based position in order_state_array); "" for an unknown state. */
	public static String getOrderStateNameByState(Context context, int state) {
		String[] states = context.getResources().getStringArray(R.array.order_state_array);
		// For example, 0 or length + 1 gives "", so an unexpected state shows blank.
		if (state < 1 || state > states.length) {
			return "";
		}
		return states[state - 1];
	}
}
