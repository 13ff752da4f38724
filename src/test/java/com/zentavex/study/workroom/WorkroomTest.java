/*
 * Tests the teacher's workroom screens against a StubServer on port 18080. setUp logs teacher01 in
 * with a raw form POST and sets the returned UserDetail on the application, so each screen a test
 * builds finds a logged-in teacher. Tests drive the screens by clicks, dialogs and activity
 * results, then check both the views and, through detail(), what the server holds for uid 1
 * afterwards. waitFor here ends with an assertion, so a timeout fails the test at the wait itself.
 */
package com.zentavex.study.workroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.activity.teacher.FindTeacherActivity;
import com.zentavex.study.activity.teacher.OrderListActivity;
import com.zentavex.study.activity.teacher.TeachExperienceActivity;
import com.zentavex.study.activity.teacher.TeachScheduleActivity;
import com.zentavex.study.activity.teacher.TeachSubjectActivity;
import com.zentavex.study.activity.teacher.TeacherAuthenticationActivity;
import com.zentavex.study.activity.teacher.TeacherPersonalInfoActivity;
import com.zentavex.study.activity.teacher.WorkroomFragment;
import com.zentavex.study.model.ImageFile;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.TeachCourseBooking;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.stub.StubServer;
import com.zentavex.study.util.ReturnDataParser;
import com.zentavex.study.util.TeachScheduleController;
import com.zentavex.study.widget.ChooseView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The teacher's workroom on the stand-in server's data, logged in as teacher01. */
@RunWith(RobolectricTestRunner.class)
public class WorkroomTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start(18080);
		// Logs in over plain HTTP rather than through LoginActivity; getData() of the parsed reply
		// is the user set on the application.
		ReturnData<UserDetail> login = ReturnDataParser.parseJson(post("user/login", "user_name=teacher01&password=123456"), UserDetail.class);
		((BaseApplication) RuntimeEnvironment.getApplication()).setUserDetail(login.getData());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void workroomShowsTheTeacherAndOpensEachScreen() {
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		WorkroomFragment fragment = new WorkroomFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// executePendingTransactions runs the add now, so getView() on the next line is not null.
		host.getSupportFragmentManager().executePendingTransactions();
		assertEquals("teacher01", text(fragment.getView(), R.id.username));
		int[] rows = {R.id.workroom_userdetail_item, R.id.workroom_authentication_item, R.id.workroom_find_teacher_item,
				R.id.workroom_schedule_item, R.id.workroom_order_item};
		Class<?>[] screens = {TeacherPersonalInfoActivity.class, TeacherAuthenticationActivity.class, FindTeacherActivity.class,
				TeachScheduleActivity.class, OrderListActivity.class};
		for (int i = 0; i < rows.length; i++) {
			fragment.getView().findViewById(rows[i]).performClick();
			// getNextStartedActivity pops the queue, so each iteration checks only the start
			// caused by its own click.
			assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void profileLoadsAndItsRowsSendUpdates() throws Exception {
		// openProfile returns only after the cost hint shows the loaded 150, so the fields below
		// are read from the loaded profile.
		TeacherPersonalInfoActivity a = openProfile();
		assertEquals("王老师", text(a, R.id.teacher_username_hint));
		assertEquals("8", text(a, R.id.teach_year_hint));
		assertEquals("在职教师", text(a, R.id.teach_type_hint));
		assertEquals("初中数学、高中数学、初中物理", text(a, R.id.teach_subject_hint));
		assertEquals("北京某中学数学教师八年，带过三届毕业班。", text(a, R.id.teach_experience_hint));

		edit(a, R.id.username_layout, "王明");
		// Polls the hint instead of asserting at once, which gives the request and its reply time
		// to pass through the main looper.
		waitFor(() -> text(a, R.id.teacher_username_hint).equals("王明"));
		edit(a, R.id.teach_year_layout, "9");
		waitFor(() -> text(a, R.id.teach_year_hint).equals("9"));
		edit(a, R.id.teach_cost_layout, "180");
		waitFor(() -> text(a, R.id.teach_cost_hint).equals("180"));
		// detail() re-reads the record from the server, so these checks show that the edits were
		// stored and that a field left unedited, the place, kept its value.
		TeacherDetail saved = detail();
		assertEquals("王明", saved.getTeacher().getUser_name());
		assertEquals("9", saved.getTeacher().getTeach_year());
		assertEquals(180, saved.getTeacher().getTeach_cost());
		assertEquals("东城区王府井", saved.getPlace());

		// refused by the server: its message, and the hint stays
		edit(a, R.id.teach_cost_layout, "abc");
		// The server's refusal text comes back as the toast, and the wait matches that exact
		// message.
		waitFor(() -> "参数 teach_cost 不是数字: abc".equals(ShadowToast.getTextOfLatestToast()));
		// A refused value leaves the last accepted one, 180, in the hint.
		assertEquals("180", text(a, R.id.teach_cost_hint));

		a.findViewById(R.id.teacher_type_layout).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ChooseView wheel = (ChooseView) popup.getContentView();
		wheel.getChild(0).setCurrentItem(1);
		((ViewGroup) wheel.getChildAt(0)).getChildAt(2).performClick();
		waitFor(() -> text(a, R.id.teach_type_hint).equals("大学生"));
		assertEquals(2, detail().getTeacherType().getId());
	}

	@Test
	public void subjectsAtMostThreeAreSavedAndShownInTheProfile() throws Exception {
		TeacherPersonalInfoActivity a = openProfile();
		a.findViewById(R.id.teach_subject_layout).performClick();
		Intent toSubjects = shadowOf(a).getNextStartedActivityForResult().intent;
		TeachSubjectActivity s = Robolectric.buildActivity(TeachSubjectActivity.class, toSubjects).setup().get();
		View confirm = s.findViewById(R.id.subject_confirm_btn);
		confirm.performClick();
		assertEquals("请选择教授的学科！", ShadowToast.getTextOfLatestToast());

		GridView primary = s.findViewById(R.id.primary_subject_gv);
		GridView junior = s.findViewById(R.id.junior_subject_gv);
		GridView senior = s.findViewById(R.id.senior_subject_gv);
		int white = s.getResources().getColor(R.color.white);
		tap(primary, 1);
		tap(junior, 1);
		tap(senior, 3);
		// A selected cell's text turns white, which is how these checks tell a selection apart.
		assertEquals(white, cellText(primary, 1).getCurrentTextColor());
		assertEquals(white, cellText(junior, 1).getCurrentTextColor());
		assertEquals(white, cellText(senior, 3).getCurrentTextColor());
		tap(senior, 4);
		// A fourth pick is refused: the toast appears and cell 4 keeps its unselected colour, so
		// at most three subjects can be held.
		assertEquals("最多只能选择3项哦", ShadowToast.getTextOfLatestToast());
		assertFalse(cellText(senior, 4).getCurrentTextColor() == white);

		confirm.performClick();
		waitFor(s::isFinishing);
		// The server lists the subjects in the order they were tapped: primary 1, junior 1, senior
		// 3.
		assertEquals(Arrays.asList("小学数学", "初中数学", "高中物理"), Arrays.asList(detail().getTeachSubject()));
		// The child's result code and intent are handed to the profile by hand, as the framework
		// would on return; the hint then joins the names with "、".
		shadowOf(a).receiveResult(toSubjects, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		assertEquals("小学数学、初中数学、高中物理", text(a, R.id.teach_subject_hint));
	}

	@Test
	public void experienceOfOneToSixtyCharactersIsSaved() throws Exception {
		TeacherPersonalInfoActivity a = openProfile();
		String seeded = text(a, R.id.teach_experience_hint);
		a.findViewById(R.id.teaching_experience_layout).performClick();
		Intent toExperience = shadowOf(a).getNextStartedActivityForResult().intent;
		// a cancelled child screen changes nothing
		shadowOf(a).receiveResult(toExperience, Activity.RESULT_CANCELED, null);
		assertEquals(seeded, text(a, R.id.teach_experience_hint));

		TeachExperienceActivity e = Robolectric.buildActivity(TeachExperienceActivity.class, toExperience).setup().get();
		EditText input = e.findViewById(R.id.experienceEdit);
		View submit = e.findViewById(R.id.experience_submit_btn);
		// The empty text and 61 characters are both refused; a fixed 300 ms sleep plus a looper
		// run gives any request time, after which the screen must still be open and the stored
		// profile unchanged.
		for (String refused : new String[] {"", "教".repeat(61)}) {
			input.setText(refused);
			submit.performClick();
			Thread.sleep(300);
			ShadowLooper.idleMainLooper();
			assertFalse(e.isFinishing());
			assertEquals(seeded, detail().getTeacher().getProfile());
		}
		// Exactly 60 characters is accepted, so this save goes through and the screen finishes.
		String sixty = "教".repeat(60);
		input.setText(sixty);
		submit.performClick();
		waitFor(e::isFinishing);
		assertEquals(sixty, detail().getTeacher().getProfile());
		shadowOf(a).receiveResult(toExperience, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
		assertEquals(sixty, text(a, R.id.teach_experience_hint));
	}

	@Test
	public void certificatePhotoIsUploadedToItsSlot() throws Exception {
		TeacherAuthenticationActivity a = Robolectric.setupActivity(TeacherAuthenticationActivity.class);
		GridView slots = a.findViewById(R.id.auth_image_gv);
		// The slots are checked once the loading dialog has closed, that is, after the load has
		// finished.
		waitFor(() -> !a.loadingDialog.isShowing());
		assertEquals(3, slots.getAdapter().getCount());
		assertEquals("身份证正面照", text(slots.getChildAt(0), R.id.auth_tv));
		assertEquals("身份证反面照", text(slots.getChildAt(1), R.id.auth_tv));
		assertEquals("教师资格证照", text(slots.getChildAt(2), R.id.auth_tv));

		slots.performItemClick(slots.getChildAt(0), 0, 0);
		// Slot 0, the ID card front, cannot be uploaded online; the screen only shows a toast.
		assertEquals("不支持身份证在线上传", ShadowToast.getTextOfLatestToast());
		slots.performItemClick(slots.getChildAt(2), 2, 2);
		// Slot 2 opens a dialog whose positive button starts an ACTION_GET_CONTENT pick for a
		// result.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// Registers four bytes under the content URI, so that reading the picked photo through the
		// content resolver succeeds.
		shadowOf(a.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[] {1, 2, 3, 4}));
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
		waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// After the upload, the server's first auth image entry has the file name "3".
		assertEquals("3", detail().getAuthImage().getImageFile().get(0).getFile_name());

		// opened again, the loaded certificate stands in the third slot
		TeacherAuthenticationActivity b = Robolectric.setupActivity(TeacherAuthenticationActivity.class);
		GridView again = b.findViewById(R.id.auth_image_gv);
		waitFor(() -> !b.loadingDialog.isShowing());
		assertEquals(3, again.getAdapter().getCount());
		assertEquals(null, ((ImageFile) again.getAdapter().getItem(0)).getFile_name());
		// A fresh screen still lists three slots; item 0 has a null file name and item 2 holds the
		// uploaded certificate.
		assertEquals("3", ((ImageFile) again.getAdapter().getItem(2)).getFile_name());
	}

	@Test
	public void teacherTogglesScheduleCells() throws Exception {
		TeachScheduleActivity a = Robolectric.setupActivity(TeachScheduleActivity.class);
		GridView days = a.findViewById(R.id.teaching_weekday_gv);
		GridView cells = a.findViewById(R.id.teaching_subject_gv);
		assertEquals(7, days.getAdapter().getCount());
		assertEquals("一", text(days.getChildAt(0), R.id.weekday_tv));
		// The first cell's teach_day turning positive shows that the schedule load has been
		// applied.
		waitFor(() -> ((TeachCourseBooking) cells.getAdapter().getItem(0)).getTeach_day() > 0);
		// The grid holds 21 cells, index 20 being the last; the controller check at the end reads
		// that index.
		assertEquals(21, cells.getAdapter().getCount());

		TeachCourseBooking first = (TeachCourseBooking) cells.getAdapter().getItem(0);
		int enabled = a.getResources().getColor(R.color.schedule_enable);
		int disabled = a.getResources().getColor(R.color.schedule_disable);
		assertTrue(first.isEnable());
		assertEquals(enabled, cellTime(cells, 0).getCurrentTextColor());
		tap(cells, 0);
		// A tap flips isEnable on the same model object the adapter holds and switches the time
		// text's colour; a second tap flips both back.
		assertFalse(first.isEnable());
		assertEquals(disabled, cellTime(cells, 0).getCurrentTextColor());
		tap(cells, 0);
		assertTrue(first.isEnable());
		assertEquals(enabled, cellTime(cells, 0).getCurrentTextColor());

		// the controller's own grid gives the night row's last cell its period
		TeachScheduleController own = new TeachScheduleController(a, false);
		// A controller built apart from the screen with false fills its own list through
		// initTeachingSchedule, and its item 20 has am_or_pm 3.
		own.initTeachingSchedule();
		assertEquals(3, own.getSchedulesDatas().get(20).getAm_or_pm());
	}

	private TeacherPersonalInfoActivity openProfile() throws InterruptedException {
		TeacherPersonalInfoActivity a = Robolectric.setupActivity(TeacherPersonalInfoActivity.class);
		waitFor(() -> text(a, R.id.teach_cost_hint).equals("150"));
		return a;
	}

	/** Taps a row, types into the edit dialog it opens and presses OK. */
	private static void edit(Activity a, int row, String value) {
		a.findViewById(row).performClick();
		// The dialog's whole custom view is cast to EditText, so the edit dialogs must use a bare
		// EditText as their view.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(value);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private static void tap(GridView grid, int position) {
		// getChildAt takes an index among the laid-out children, which equals the adapter position
		// only while the first visible position is 0; the position is also passed as the item id.
		grid.performItemClick(grid.getChildAt(position), position, position);
		// Runs the pending main-looper tasks before the caller reads the cell.
		ShadowLooper.idleMainLooper();
	}

	private static TextView cellText(GridView grid, int position) {
		return grid.getChildAt(position).findViewById(R.id.subject_name);
	}

	private static TextView cellTime(GridView grid, int position) {
		return grid.getChildAt(position).findViewById(R.id.time_tv);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static void waitFor(BooleanSupplier cond) throws InterruptedException {
		// Checks, then sleeps 50 ms and runs the looper, for up to 100 rounds; the final
		// assertTrue fails the test if the condition never held.
		for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(cond.getAsBoolean());
	}

	private static TeacherDetail detail() throws Exception {
		// Reads uid 1 straight from the server, the record in which the profile edits land,
		// without going through the app's views.
		ReturnData<TeacherDetail> r = ReturnDataParser.parseJson(post("teacher/detail", "uid=1"), TeacherDetail.class);
		return r.getData();
	}

	private static String post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:18080/api/" + path).openConnection();
		// setDoOutput(true) makes HttpURLConnection send the form as a POST body.
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes("UTF-8"));
		}
		// getInputStream throws an IOException when the server answers with an error status, so a
		// failed call fails the test here rather than returning a body.
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}
}
