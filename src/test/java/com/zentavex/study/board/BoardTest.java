/*
 * Drives the question board in MainActivity's third tab with Robolectric, against a StubServer
 * that each test starts on port 18080 and stops afterwards. board() builds MainActivity, switches
 * the tab host to index 2, finds the StudentFragment in realtabcontent and waits until its shown
 * tab's list has rows. list(), rows(), row() and shown() then read that list, skipping header
 * views so that row 0 is the first question, while click() takes raw adapter positions. Each step
 * that depends on the server polls with waitFor, which sleeps and drains the main looper between
 * checks. The tests cover paging, filters, the personal tabs and login, changes applied on resume,
 * recreation, and the question detail's reply and report menu.
 */
package com.zentavex.study.board;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiKeys;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.activity.student.AskDetailActivity;
import com.zentavex.study.activity.student.StudentFragment;
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AnswerDetail;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** The question board in MainActivity's 问答 tab, and the question detail. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
	private StubServer server;
	private BaseApplication app;
	/**
	 * Kept so that myQuestionsAndAnswers can pause, resume and recreate this same activity; main
	 * is re-read after a recreate because the controller then holds a new instance.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void setUp() {
		// The expected rows and ids all come from this server, so the app's requests have to reach
		// port 18080 for any assertion here to hold.
		server = StubServer.start(18080);
		app = (BaseApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static void waitFor(Callable<Boolean> cond) throws Exception {
		// Checks cond before each sleep, up to 100 times (about 5 s), and idles the main looper
		// after every 50 ms sleep so queued replies get applied. An already-true condition returns
		// at once without idling. On timeout it returns quietly and asserts nothing, so each
		// caller follows it with its own assertion.
		for (int i = 0; i < 100 && !cond.call(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	/** MainActivity on its 问答 tab, the public list loaded. */
	private StudentFragment board() throws Exception {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		// Runs the tab switch's queued work so that findFragmentById below can see the fragment.
		ShadowLooper.idleMainLooper();
		StudentFragment board = (StudentFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
		// rows() returns -1 while there is no shown tab, list or adapter, so waiting for more than
		// 0 means the first page has really been bound.
		waitFor(() -> rows(list(board)) > 0);
		// Drops any intent started while the board was being set up, so that
		// getNextStartedActivity in the tests sees only the intents their own clicks caused.
		shadowOf(main).clearNextStartedActivities();
		return board;
	}

	/** The shown tab's fragment. */
	private static Fragment tab(StudentFragment board) {
		// Takes the first child fragment that is not hidden and has a view. This relies on only
		// the current tab being unhidden, and returns null until a child has a view.
		for (Fragment f : board.getChildFragmentManager().getFragments()) {
			if (f != null && !f.isHidden() && f.getView() != null) {
				return f;
			}
		}
		return null;
	}

	private static PullToRefreshListView list(StudentFragment board) {
		Fragment f = tab(board);
		return f == null ? null : (PullToRefreshListView) f.getView().findViewById(R.id.listview);
	}

	private static int rows(PullToRefreshListView ptr) {
		ListView l = ptr == null ? null : ptr.getRefreshableView();
		// Counts question rows only: the adapter count minus headers and footers. For example, two
		// headers, no footers and 10 questions give an adapter count of 12 and a result of 10. The
		// -1 for "not ready" keeps a missing adapter apart from an empty list, which gives 0.
		return l == null || l.getAdapter() == null ? -1 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	private static AskDetail row(PullToRefreshListView ptr, int row) {
		ListView l = ptr.getRefreshableView();
		// Offsets by the header count, so this uses the same row numbers as rows().
		return (AskDetail) l.getAdapter().getItem(l.getHeaderViewsCount() + row);
	}

	private static String toast() throws Exception {
		// Any toast ends the wait, including an old one, which is why the tests call
		// ShadowToast.reset() before waiting for a new one.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The title the row shows. */
	private static String shown(PullToRefreshListView ptr, int row) {
		ListView l = ptr.getRefreshableView();
		// Passing a null convertView makes the adapter build a fresh row, so the text shows only
		// what it binds for this position.
		return text(l.getAdapter().getView(l.getHeaderViewsCount() + row, null, l), R.id.content);
	}

	private static void click(PullToRefreshListView ptr, int position) {
		// Position counts the headers. On the public board positions 0 and 1 are headers: 1 opens
		// the outline page, and 3 is row 1, question 10.
		ptr.getRefreshableView().performItemClick(null, position, position);
	}

	@SuppressWarnings("unchecked")
	private static PullToRefreshBase.OnRefreshListener2<ListView> pull(PullToRefreshListView ptr) throws Exception {
		// Reads the library's private listener field so the board's pull-down and pull-up handlers
		// can be called directly, without a touch gesture. A renamed field throws
		// NoSuchFieldException here.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		return (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(ptr);
	}

	@Test
	public void publicBoardLoadsFiltersAndOpensRows() throws Exception {
		StudentFragment board = board();
		PullToRefreshListView list = list(board);
		// the first page: 10 of the 11 seed questions, newest first
		assertEquals(10, rows(list));
		assertEquals("鸡兔同笼问题怎么列算式？", shown(list, 0));
		// Row 9 is the last of page 1. Ids run from 11 down to 2, and question 1 is left for page
		// 2.
		assertEquals(2, row(list, 9).getAsk().getId());
		// a recycled row keeps no grade or subject of the row it showed before
		ListView l = list.getRefreshableView();
		// Empties row 1's grade and subject, then binds row 1 into the view just built for row 0.
		// Any grade or subject text left over from row 0 would then show in the result.
		row(list, 1).getKGrade().setText("");
		row(list, 1).getKSubject().setText("");
		View recycled = l.getAdapter().getView(l.getHeaderViewsCount() + 1, l.getAdapter().getView(l.getHeaderViewsCount(), null, l), l);
		assertEquals("", text(recycled, R.id.grade) + text(recycled, R.id.subject));
		// the outline header (position 1) opens the activity page MainActivity stored
		waitFor(() -> !app.getShareStringValues(ApiKeys.ACTIVITY_URL).isEmpty());
		click(list, 1);
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(app.getShareStringValues(ApiKeys.ACTIVITY_URL), web.getDataString());
		// a row opens the detail with its question
		click(list, 3);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(AskDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(10, ((AskDetail) detail.getSerializableExtra("askDetail")).getAsk().getId());

		// subject 地理 (9): questions 7 and 6
		View root = board.getView();
		Spinner subject = (Spinner) root.findViewById(R.id.student_subject_spinner);
		// Runs the spinner's selection callback, which starts the filtered reload.
		subject.setSelection(9);
		ShadowLooper.idleMainLooper();
		waitFor(() -> rows(list) == 2);
		assertEquals(7, row(list, 0).getAsk().getId());
		assertEquals(6, row(list, 1).getAsk().getId());
		// 待回答 among them: none, so the no-data view covers the list
		TextView sort = (TextView) root.findViewById(R.id.student_sort_tv);
		assertEquals("全部问题", sort.getText().toString());
		// One click switches the label from 全部问题 to 待回答 and reloads with that filter.
		sort.performClick();
		assertEquals("待回答", sort.getText().toString());
		waitFor(() -> list.getVisibility() != View.VISIBLE);
		// INVISIBLE rather than GONE: the list keeps its place while the no-data view covers it.
		assertEquals(View.INVISIBLE, list.getVisibility());
		assertEquals(l.getAdapter().getCount(), l.getCount());   // the list view knows the rows went
		// The no-data text is looked for under the list's parent, where the overlay sits next to
		// the list.
		assertTrue(hasVisibleText((View) list.getParent(), "暂无数据"));
		// 待回答 of every subject: 11, 10, 9, 5 and 3; the list shows again
		subject.setSelection(0);
		ShadowLooper.idleMainLooper();
		// Both conditions are needed, because the list is shown again only once the reload has
		// bound its rows.
		waitFor(() -> rows(list) == 5 && list.getVisibility() == View.VISIBLE);
		assertEquals(11, row(list, 0).getAsk().getId());
		assertEquals(3, row(list, 4).getAsk().getId());
	}

	private static boolean hasVisibleText(View v, String text) {
		// Each level's result requires that level to be VISIBLE, so a true result means every view
		// from v down to the matching TextView is VISIBLE. Only getVisibility is checked, not
		// whether the view is on screen.
		boolean found = v instanceof TextView && text.equals(((TextView) v).getText().toString());
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			found |= hasVisibleText(((ViewGroup) v).getChildAt(i), text);
		}
		return found && v.getVisibility() == View.VISIBLE;
	}

	@Test
	public void laterPageAppendsFirstPageReplaces() throws Exception {
		StudentFragment board = board();
		PullToRefreshListView list = list(board);
		// page 1 holds questions 11..2; a pull-up appends page 2 (question 1), the kept rows unchanged
		assertEquals(10, rows(list));
		AskDetail kept = row(list, 0);
		pull(list).onPullUpToRefresh(list);
		waitFor(() -> rows(list) == 11);
		// assertSame shows that the append keeps the existing AskDetail objects instead of
		// rebuilding them.
		assertSame(kept, row(list, 0));
		for (int i = 0; i < 11; i++) {
			assertEquals(11 - i, row(list, i).getAsk().getId());
		}
		// The application-wide list follows the board: 11 after the append, and back to 10 after
		// the pull-down below.
		assertEquals(11, app.getAskAllList().size());
		// past the last question: nothing more, the rows stay
		pull(list).onPullUpToRefresh(list);
		assertEquals("没有更多数据了", toast());
		assertEquals(11, rows(list));
		// pull down: the first page replaces the rows
		pull(list).onPullDownToRefresh(list);
		// Waits on object identity rather than on the count, since a replaced first page is told
		// apart only by new row objects.
		waitFor(() -> row(list, 0) != kept);
		assertNotSame(kept, row(list, 0));
		assertEquals(10, rows(list));
		assertEquals(10, app.getAskAllList().size());
	}

	@Test
	public void myQuestionsAndAnswers() throws Exception {
		app.setRefreshMyAskDetail(true);   // a flag set before the tab's first load asks for no second one
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_account)).setText("student01");
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		login.findViewById(R.id.login_button).performClick();
		// The login activity finishes only once the login has gone through, so the board below is
		// built for a logged-in user.
		waitFor(login::isFinishing);
		StudentFragment board = board();
		board.getView().findViewById(R.id.student_tab_my_ask).performClick();
		ShadowLooper.idleMainLooper();
		waitFor(() -> rows(list(board)) == 4);
		PullToRefreshListView mine = list(board);
		// A second look after a pause shows that no later reply adds rows or reloads the list
		// after the first 4 arrived.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertEquals(4, rows(mine));
		assertEquals(View.GONE, board.getView().findViewById(R.id.student_filter_bar).getVisibility());
		// 小明's questions, newest first; the my-list row has no 我来回答
		assertEquals(7, row(mine, 0).getAsk().getId());
		assertEquals(1, row(mine, 3).getAsk().getId());
		ListView l = mine.getRefreshableView();
		// Raw adapter position 1. A null result means the my-list row layout has no ask_quickly
		// view at all.
		assertNull(l.getAdapter().getView(1, null, l).findViewById(R.id.ask_quickly));
		// a row opens its detail
		click(mine, 2);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(5, ((AskDetail) detail.getSerializableExtra("askDetail")).getAsk().getId());
		// changes stored elsewhere are applied on resume: an answer count, then a reload flag
		Ask changed = new Ask();
		changed.setId(5);
		changed.setAnswer_num(3);
		// On resume the fragment applies this Ask to the row with the same id (5) and clears the
		// stored value, as the next two assertions show.
		app.setAskMy(changed);
		controller.pause().resume();
		assertNull(app.getAskMy());
		assertEquals(3, row(mine, 1).getAsk().getAnswer_num());
		app.setRefreshMyAskDetail(true);
		controller.pause().resume();
		// The reload flag is cleared at once on resume, and the reload that follows brings back
		// the server's answer count of 0.
		assertFalse(app.isRefreshMyAskDetail());
		assertEquals(l.getAdapter().getCount(), l.getCount());
		waitFor(() -> rows(mine) == 4 && row(mine, 1).getAsk().getAnswer_num() == 0);
		assertEquals(0, row(mine, 1).getAsk().getAnswer_num());   // the server's count again
		// 我的回答: the one question 小明 answered
		board.getView().findViewById(R.id.student_tab_my_answer).performClick();
		ShadowLooper.idleMainLooper();
		waitFor(() -> rows(list(board)) == 1);
		assertEquals("为什么声音在真空中不能传播？", shown(list(board), 0));
		// Already logged in, so switching tabs starts no login screen.
		assertNull(shadowOf(main).getNextStartedActivity());
		// a re-created screen keeps each tab's own list
		controller.recreate();
		main = controller.get();
		// The fragment is found again, because recreation replaces the activity and its fragments.
		StudentFragment again = (StudentFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
		again.getView().findViewById(R.id.student_tab_my_ask).performClick();
		ShadowLooper.idleMainLooper();
		waitFor(() -> rows(list(again)) > 0);
		assertEquals(7, row(list(again), 0).getAsk().getId());
	}

	@Test
	public void myTabsAskForLoginWhenNeeded() throws Exception {
		StudentFragment board = board();
		// With this flag set, each personal tab's click starts LoginActivity instead of loading.
		app.setShareValues(ApiKeys.NEED_LOGIN, true);
		int[] tabs = {R.id.student_tab_my_ask, R.id.student_tab_my_answer};
		for (int id : tabs) {
			board.getView().findViewById(id).performClick();
			ShadowLooper.idleMainLooper();
			Intent login = shadowOf(main).getNextStartedActivity();
			assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		}
		// the public tab never asks
		board.getView().findViewById(R.id.student_tab_public).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(10, rows(list(board)));
		// leaving the main tab and coming back keeps the board as it was
		FragmentTabHost host = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
		host.setCurrentTab(0);
		ShadowLooper.idleMainLooper();
		host.setCurrentTab(2);
		ShadowLooper.idleMainLooper();
		// The public tab stays selected, and its 10 rows stay bound and shown, after the main tab
		// host goes to index 0 and back.
		assertTrue(board.getView().findViewById(R.id.student_tab_public).isSelected());
		assertEquals(10, rows(list(board)));
		assertTrue(list(board).isShown());
	}

	@Test
	public void detailShowsAnswersAndReports() throws Exception {
		StudentFragment board = board();
		PullToRefreshListView list = list(board);
		// Two headers plus row 9 give question 2, the last row of page 1.
		click(list, 2 + 9);     // question 2, two answers
		// Built from the intent the click started, so the detail gets that row's askDetail extra.
		AskDetailActivity a = Robolectric.buildActivity(AskDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("问题详情", text(a.getWindow().getDecorView(), R.id.titlebar_center_text));
		ListView answers = (ListView) a.findViewById(R.id.ask_detail_listview);
		// One item for the question itself at position 0, then its two answers.
		waitFor(() -> answers.getAdapter().getCount() == 3);
		assertEquals("为什么声音在真空中不能传播？", text(answers.getAdapter().getView(0, null, answers), R.id.content));
		View first = answers.getAdapter().getView(1, null, answers);
		assertEquals("张老师", text(first, R.id.answer_nick));
		assertEquals("声音要靠介质振动传播，真空里没有介质。", text(first, R.id.answer_content));

		// 追问: the reply input replaces the hint bar
		answers.performItemClick(null, 1, 1);
		// The later clicks below reuse this reference, so each answer click is expected to show
		// this same Dialog again.
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		menu.findViewById(R.id.answer_ask_tv).performClick();
		assertFalse(menu.isShowing());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ask_detail_reply_layout).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.ask_detail_quick_ask_layout).getVisibility());
		// The hint names the replier and then, after @, the author of the answer that was clicked.
		assertEquals("小红@张老师", ((TextView) a.findViewById(R.id.ask_detail_reply_input)).getHint().toString());

		// 举报问题 (type 2, sent with the question's id) and 举报回答 (type 1) are accepted
		int[] items = {R.id.answer_report_tv, R.id.answer_report_answer_tv};
		for (int item : items) {
			// Needed because toast() would otherwise return the previous 举报成功 at once.
			ShadowToast.reset();
			answers.performItemClick(null, 2, 2);
			menu.findViewById(item).performClick();
			assertFalse(menu.isShowing());
			assertEquals("举报成功", toast());
		}

		// an answer the server no longer has: the report is refused with the server's message
		((AnswerDetail) answers.getAdapter().getItem(2)).getAnswer().setId(999);
		ShadowToast.reset();
		answers.performItemClick(null, 2, 2);
		menu.findViewById(R.id.answer_report_answer_tv).performClick();
		assertEquals("回答不存在", toast());
		// The loading dialog is closed even when the server refuses the report.
		assertFalse(a.loadingDialog.isShowing());
		// reporting the question from that answer still reports question 2
		ShadowToast.reset();
		answers.performItemClick(null, 2, 2);
		menu.findViewById(R.id.answer_report_tv).performClick();
		assertEquals("举报成功", toast());
	}
}
