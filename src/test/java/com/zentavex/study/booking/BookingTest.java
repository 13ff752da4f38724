/*
 * Exercises lesson booking, confirmation, payment, the order list and an order's reminder against
 * a StubServer that each test starts on port 18080 and stops afterwards. Helpers talk to the
 * server directly: call() sends a request through RequestHelper and blocks in waitFor until
 * onResponse hands back a ReturnData. login() uses call() and then stores the user the way
 * LoginActivity does, so activities built afterwards see that user. openBooking() goes from the
 * teacher detail screen to the booking screen and waits for real schedule days, after which cell()
 * and tapCell() read and tap grid cells by status. Status 0 is a day the teacher does not teach, 1
 * a free cell and 2 one already taken.
 */
package com.zentavex.study.booking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiKeys;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.activity.teacher.*;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.common.request.RequestHelper;
import com.zentavex.study.model.*;
import com.zentavex.study.stub.StubServer;
import com.zentavex.study.util.DataCacheUtil;
import com.zentavex.study.widget.ChooseView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.Callable;

/** Booking a lesson, confirming and paying, the order list and an order's reminder. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * Reassigned in the middle of a test that stops and restarts the server, so that stopServer
     * stops the instance that is running.
     */
    StubServer server;
    BaseApplication app;

    @Before
    public void startServer() {
        server = StubServer.start(18080);
        app = (BaseApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() { server.stop(); }

    /** Waits for a Volley reply to make cond true, and checks that it did. */
    static void waitFor(Callable<Boolean> cond) throws Exception {
        // Polls the same way as the board tests but ends with an assertion, so a timeout of about
        // 5 s fails right here.
        for (int i = 0; i < 100 && !cond.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(cond.call());
    }

    /** Sends a request as the app does and waits for its reply. */
    <T> ReturnData<T> call(String url, Map<String, String> params, TypeReference<T> type) throws Exception {
        // Gathers the reply from inside the callback. onErrorResponse adds nothing, so a network
        // error surfaces only as waitFor's failed assertion.
        final List<ReturnData<T>> reply = new ArrayList<>();
        RequestHelper.sendRequest(app, url, new ResponseListener<T>() {
            public void onStart(String msg) {}
            public void onResponse(ReturnData<T> data) { reply.add(data); }
            public void onErrorResponse(VolleyError error) {}
        }, type.getType(), params);
        waitFor(() -> !reply.isEmpty());
        // Returns the first reply only.
        return reply.get(0);
    }

    static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        // Reads keys and values in pairs. An odd number of arguments throws
        // ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** Logs in and keeps the user as LoginActivity.loginSuccess does. */
    void login(String name) throws Exception {
        // A refused login leaves getData null, and the first use of detail below then throws
        // NullPointerException.
        UserDetail detail = call(ApiUrls.LOGIN, map("user_name", name, "password", "123456"),
                new TypeReference<UserDetail>() {}).getData();
        // All four stores are overwritten by the next login. That is how
        // orderListNamesTheOtherSideAndPagesUntilTheLast switches from teacher01 to student01
        // partway through.
        DataCacheUtil.saveData("userdetail", detail, app);
        app.setShareValues(ApiKeys.LOGGED_IN, true);
        app.setShareValues(ApiKeys.USER_ID, detail.getUser().getUid());
        app.setUserDetail(detail);
    }

    TeacherDetail teacher(int uid) throws Exception {
        return call(ApiUrls.TEACHER_DETAIL, map("teacher_id", "" + uid), new TypeReference<TeacherDetail>() {}).getData();
    }

    List<OrderDetail> orders() throws Exception {
        // Asks only for pageIndex 1.
        return call(ApiUrls.ORDER_LIST, map("pageIndex", "1"), new TypeReference<ArrayList<OrderDetail>>() {}).getData();
    }

    static String text(Activity a, int id) { return text(a.getWindow().getDecorView(), id); }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /** The teacher's detail screen's booking row opens the booking screen. */
    ScheduleCourseActivity openBooking(int teacherUid) throws Exception {
        Intent i = new Intent(app, TeacherDetailActivity.class).putExtra("teacherDetail", teacher(teacherUid));
        TeacherDetailActivity t = Robolectric.buildActivity(TeacherDetailActivity.class, i).setup().get();
        // The click starts the booking screen, and the intent it started is reused to build that
        // screen with its extras.
        click(t, R.id.teacher_detail_schedule_layout);
        i = shadowOf(t).getNextStartedActivity();
        ScheduleCourseActivity a = Robolectric.buildActivity(ScheduleCourseActivity.class, i).setup().get();
        GridView grid = a.findViewById(R.id.teaching_subject_gv);
        // Waits until cell 0 carries a positive teach_day, taken here as the sign that the
        // schedule reply has filled the grid.
        waitFor(() -> ((TeachCourseBooking) grid.getAdapter().getItem(0)).getTeach_day() > 0);
        return a;
    }

    static TeachCourseBooking cell(Activity a, int position) {
        return (TeachCourseBooking) ((GridView) a.findViewById(R.id.teaching_subject_gv)).getAdapter().getItem(position);
    }

    /** Taps the first cell of the grid with that status, after `from`; returns its position. */
    static int tapCell(ScheduleCourseActivity a, int status, int from) {
        GridView grid = a.findViewById(R.id.teaching_subject_gv);
        // from is inclusive, so passing a cell's own position can tap that cell again. Throws if
        // no cell at or after from has the status.
        for (int i = from; i < grid.getAdapter().getCount(); i++) {
            if (((TeachCourseBooking) grid.getAdapter().getItem(i)).getStatus() == status) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return i;
            }
        }
        throw new AssertionError("no cell with status " + status);
    }

    static void click(Activity a, int id) {
        // Idles the looper so that work posted by the click runs before the caller checks
        // anything.
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types text into the latest AlertDialogs edit dialog and presses OK. */
    static void typeIntoEditDialog(String text) {
        // The dialog's custom view is expected to be the EditText itself, and the positive button
        // hands its text to the activity.
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(text);
        d.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void studentBooksALessonAndTheReplyOpensTheConfirmation() throws Exception {
        login("student01");
        ScheduleCourseActivity a = openBooking(1);

        // The subject popup: the teacher's own subjects are tinted; a pick fills the subject row.
        click(a, R.id.teacher_schedule_counseling_subjects_tv);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView junior = popup.getContentView().findViewById(R.id.schedule_junior_gv);
        // Among junior subjects, index 1 (数学) is expected in this tint and index 0 (语文) not, so
        // teacher 1 teaches junior maths but not Chinese.
        int blue = a.getResources().getColor(R.color.blue_tint);
        TextView math = junior.getAdapter().getView(1, null, junior).findViewById(R.id.subject_name);
        TextView chinese = junior.getAdapter().getView(0, null, junior).findViewById(R.id.subject_name);
        assertEquals("数学", math.getText().toString());
        assertEquals(blue, math.getCurrentTextColor());
        assertFalse(blue == chinese.getCurrentTextColor());
        junior.performItemClick(math, 1, 1);
        assertEquals("初中数学", text(a, R.id.teacher_schedule_counseling_subjects_tv));
        assertFalse(popup.isShowing());

        // The count starts at 1, so one press of plus shows 2.
        click(a, R.id.teacher_schedule_course_unit_number_plus_tv);
        assertEquals("2", text(a, R.id.teacher_schedule_course_count_tv));

        // Place and message through the edit dialogs.
        click(a, R.id.teacher_schedule_place_of_class_tv);
        typeIntoEditDialog("海淀区图书馆");
        click(a, R.id.teacher_schedule_leave_word_tv);
        typeIntoEditDialog("复习函数");

        // A cell a seed order took and one the teacher does not teach are refused; a free one is picked.
        tapCell(a, 2, 0);
        assertEquals(a.getString(R.string.teacher_no_choose), toast());
        tapCell(a, 0, 0);
        assertEquals(a.getString(R.string.teacher_no_date), toast());
        int picked = tapCell(a, 1, 0);
        TeachCourseBooking cell = cell(a, picked);
        assertTrue(cell.isSelected());

        click(a, R.id.teacher_schedule_confirm_order_tv);
        // peek leaves the intent in the queue for getNextStartedActivity on the next line.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetail order = (OrderDetail) next.getSerializableExtra("orderDetial");
        assertEquals("初中", order.getTutorDetail().getTeachSubject().getGrade().getText());
        assertEquals(2, order.getTutorDetail().getTutor().getNumber());
        assertEquals("海淀区图书馆", order.getPlace());
        assertEquals(cell.getTeach_day(), order.getTutorDetail().getTeachCourseBooking().getTeach_day());
        // The seed gives student01 2 orders (see aRefusedOrderShowsNothingNew), so this booking
        // makes 3.
        assertEquals(3, orders().size());
        // The cell now reads as booked on a new booking screen.
        assertEquals(2, cell(openBooking(1), picked).getStatus());
    }

    @Test
    public void countStaysBetweenOneAndTheMaximumAndOnlyOneCellIsPicked() throws Exception {
        login("student01");
        ScheduleCourseActivity a = openBooking(1);
        View minus = a.findViewById(R.id.teacher_schedule_course_unit_number_reduction_tv);
        View plus = a.findViewById(R.id.teacher_schedule_course_unit_number_plus_tv);

        // At the lower bound minus only shows a toast, and the count stays at 1.
        click(a, R.id.teacher_schedule_course_unit_number_reduction_tv);
        assertEquals(a.getString(R.string.schdeule_course_min_count), toast());
        assertEquals("1", text(a, R.id.teacher_schedule_course_count_tv));
        for (int i = 0; i < 3; i++) click(a, R.id.teacher_schedule_course_unit_number_plus_tv);
        assertEquals("4", text(a, R.id.teacher_schedule_course_count_tv));
        // At 4 plus shows btn_plus_enable and minus btn_minus. Back at 1 the two swap to
        // btn_minus_enable and btn_plus.
        assertEquals(R.drawable.btn_plus_enable, shadowOf(plus.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.btn_minus, shadowOf(minus.getBackground()).getCreatedFromResId());
        click(a, R.id.teacher_schedule_course_unit_number_plus_tv);
        assertEquals("最多只能预约4个课时", toast());
        assertEquals("4", text(a, R.id.teacher_schedule_course_count_tv));
        for (int i = 0; i < 3; i++) click(a, R.id.teacher_schedule_course_unit_number_reduction_tv);
        assertEquals("1", text(a, R.id.teacher_schedule_course_count_tv));
        assertEquals(R.drawable.btn_minus_enable, shadowOf(minus.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.btn_plus, shadowOf(plus.getBackground()).getCreatedFromResId());

        // A second free cell is refused while one is picked; tapping the first again frees it.
        int first = tapCell(a, 1, 0);
        // Starts after the first cell. The picked cell keeps status 1, which is why tapCell(a, 1,
        // first) below finds it again to unpick it.
        int second = tapCell(a, 1, first + 1);
        assertEquals(a.getString(R.string.select_course_time_count), toast());
        assertFalse(cell(a, second).isSelected());
        tapCell(a, 1, first);
        tapCell(a, 1, second);
        assertTrue(cell(a, second).isSelected());
    }

    @Test
    public void aRefusedOrderShowsNothingNew() throws Exception {
        login("student01");
        ScheduleCourseActivity a = openBooking(1);
        // No time picked: the server refuses the order.
        click(a, R.id.teacher_schedule_confirm_order_layout);
        // The closed loading dialog marks the end of the refused request. Only after that can the
        // absence of a started activity be trusted.
        waitFor(() -> !a.loadingDialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(2, orders().size());
    }

    @Test
    public void confirmShowsTheOrderAndEachPayChoiceShowsItsResult() throws Exception {
        login("student01");
        // The first seed order: one lesson at 150 per lesson, so the total shown is 1 × 150 = 150.
        OrderDetail order = orders().get(0);
        Intent i = new Intent(app, ConfirmOrderDetailActivity.class).putExtra("orderDetial", order);
        ConfirmOrderDetailActivity c = Robolectric.buildActivity(ConfirmOrderDetailActivity.class, i).setup().get();
        assertEquals("老师：王老师", text(c, R.id.order_teacher_tv));
        assertEquals("科目：初中物理", text(c, R.id.order_subject_tv));
        assertTrue(text(c, R.id.order_time_tv).contains("上午 08:00-12:00"));
        assertEquals("课时：1", text(c, R.id.order_number_tv));
        assertEquals("单价：150元/课时", text(c, R.id.order_fee_tv));
        assertEquals("总价：150元", text(c, R.id.order_allfee_tv));
        assertEquals("上课地点：学生家里", text(c, R.id.order_place_tv));

        String[] names = {"支付宝支付", "微信支付"};
        int[] choices = {R.id.pay_type_one_tv, R.id.pay_type_two_tv};
        // Each pass opens a new pay dialog, read as the latest one. payType is k + 1: 1 for 支付宝支付
        // and 2 for 微信支付.
        for (int k = 0; k < 2; k++) {
            click(c, R.id.teacher_detail_immediate_payment_tv);
            Dialog pay = ShadowDialog.getLatestDialog();
            assertTrue(pay.isShowing());
            pay.findViewById(choices[k]).performClick();
            assertFalse(pay.isShowing());
            Intent result = shadowOf(c).getNextStartedActivity();
            assertEquals(k + 1, result.getIntExtra("payType", 0));
            PayResultActivity p = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
            assertEquals("您选择了：" + names[k], text(p, R.id.pay_result_type_tv));
            click(p, R.id.pay_complete_tv);
            assertEquals(p.getString(R.string.select_my_order), toast());
            // The field is static and outlives each pass and each test, so it is cleared first to
            // prove that this press is what sets it.
            MainActivity.returnToHome = false;
            click(p, R.id.titlebar_left_image);
            assertTrue(MainActivity.returnToHome);
            assertTrue(p.isFinishing());
            assertEquals(MainActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void orderListNamesTheOtherSideAndPagesUntilTheLast() throws Exception {
        login("teacher01");
        OrderListActivity t = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView list = t.findViewById(R.id.order_listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        String info = text(row, R.id.teacher_orderlist_info_tv);
        // A teacher's order list names the student; the student's list further down names the
        // teacher.
        assertTrue(info, info.startsWith("学生：student01"));
        assertTrue(info, info.endsWith("上初中物理"));
        assertEquals("状态：已付款", text(row, R.id.teacher_orderlist_state_tv));

        // The student books 10 more lessons: 12 orders, two pages.
        login("student01");
        int made = 0;
        for (TeachCourseBooking cell : call(ApiUrls.TEACH_SCHEDULE, map("teacher_id", "1"),
                new TypeReference<ArrayList<TeachCourseBooking>>() {}).getData()) {
            // The post-increment books only the first 10 free cells. With the 2 orders already
            // there this gives the 12 orders the later paging steps count on.
            if (cell.getStatus() == 1 && made++ < 10) {
                assertTrue(call(ApiUrls.SCHEDULE_ORDER, map("teacher_id", "1", "subject_name", "初中数学", "number", "1",
                        "teach_day", "" + cell.getTeach_day(), "am_or_pm", "" + cell.getAm_or_pm()),
                        new TypeReference<OrderDetail>() {}).isSuccess());
            }
        }
        OrderListActivity s = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView list2 = s.findViewById(R.id.order_listview);
        waitFor(() -> list2.getAdapter().getCount() == 10);
        info = text(list2.getAdapter().getView(0, null, list2), R.id.teacher_orderlist_info_tv);
        assertTrue(info, info.startsWith("老师：王老师"));
        // Passes first visible 5, visible 5 and total 10, so 5 + 5 reaches the end of 10 items and
        // loads page 2.
        s.onScroll(list2, 5, 5, 10);   // the list reaches its end
        waitFor(() -> list2.getAdapter().getCount() == 12);
        // 7 + 5 reaches the end of 12 items, but 12 orders fill only two pages of 10, so no page 3
        // is asked for and page stays 2.
        s.onScroll(list2, 7, 5, 12);   // the last page: no request for a page 3
        ShadowLooper.idleMainLooper();
        java.lang.reflect.Field page = OrderListActivity.class.getDeclaredField("page");
        page.setAccessible(true);
        assertEquals(2, page.getInt(s));
        assertEquals(12, list2.getAdapter().getCount());
        // Were there a page 3, a failed load-more of it would leave the next one free to retry.
        java.lang.reflect.Field total = OrderListActivity.class.getDeclaredField("total");
        total.setAccessible(true);
        // A total of 30 makes a page 3 exist, and the stopped server makes its load fail.
        total.setInt(s, 30);
        server.stop();
        s.onScroll(list2, 7, 5, 12);
        waitFor(() -> "加载失败，请稍后重试".equals(toast()));
        // After the failure page stays 2, so the next scroll asks for page 3 again.
        assertEquals(2, page.getInt(s));
        // Assigned to the field so stopServer stops this new instance.
        server = StubServer.start(18080);
        s.onScroll(list2, 7, 5, 12);
        ShadowLooper.idleMainLooper();
        // Checked after one idle, with no waitFor, once the restarted server is there to answer.
        assertEquals(3, page.getInt(s));

        list2.performItemClick(list2.getChildAt(0), 0, 0);
        Intent detail = shadowOf(s).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getSerializableExtra("orderDetial"));
    }

    /** The personal tab of a logged-in user, as MainActivity shows it. */
    MainActivity personalTab(String name) throws Exception {
        // Logs in before MainActivity is built, so the personal tab at index 3 reads this user.
        login(name);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) m.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        ShadowLooper.idleMainLooper();
        return m;
    }

    @Test
    public void aStudentOpensTheOrdersFromThePersonalTab() throws Exception {
        // The order row is hidden for teacher01 and shown for student01.
        assertEquals(View.GONE, personalTab("teacher01").findViewById(R.id.personal_order_row).getVisibility());
        MainActivity m = personalTab("student01");
        assertEquals(View.VISIBLE, m.findViewById(R.id.personal_order_row).getVisibility());
        click(m, R.id.personal_order_row);
        OrderListActivity s = Robolectric.buildActivity(OrderListActivity.class,
                shadowOf(m).getNextStartedActivity()).setup().get();
        ListView list = s.findViewById(R.id.order_listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        String info = text(list.getAdapter().getView(0, null, list), R.id.teacher_orderlist_info_tv);
        assertTrue(info, info.startsWith("老师：王老师"));
    }

    @Test
    public void orderDetailSetsAReminderCallsServiceAndOpensConfirmation() throws Exception {
        login("student01");
        OrderDetail order = orders().get(1);
        Intent i = new Intent(app, OrderDetailActivity.class).putExtra("orderDetial", order);
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        assertEquals("学生：student01", text(d, R.id.order_student_tv));
        assertEquals("科目：初中数学", text(d, R.id.order_subject_tv));
        assertEquals("留言：想复习一次函数。", text(d, R.id.order_message_tv));
        assertEquals("状态：待付款", text(d, R.id.order_state_tv));
        // Gives access to the alarms the reminder schedules.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        // Cancel changes nothing.
        click(d, R.id.titlebar_right_image);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // The popup's content is the ChooseView. Within its first child, child 0 cancels and child
        // 2 confirms, as the two steps below show.
        ChooseView wheels = (ChooseView) popup.getContentView();
        wheels.getChild(0).setCurrentItem(20);
        ((ViewGroup) wheels.getChildAt(0)).getChildAt(0).performClick();
        assertFalse(popup.isShowing());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // Confirm: wheel index + 1 is the time, 21:45.
        click(d, R.id.titlebar_right_image);
        wheels.getChild(0).setCurrentItem(20);
        wheels.getChild(1).setCurrentItem(44);
        ((ViewGroup) wheels.getChildAt(0)).getChildAt(2).performClick();
        assertFalse(popup.isShowing());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        // The trigger time is read back through the default calendar, and the hour and minute are
        // compared with the wheel picks.
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));

        click(d, R.id.teacher_detail_tel_service_tv);
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Dials the customer service number from resources with ACTION_CALL.
        assertEquals("tel:" + d.getString(R.string.customer_service_phone), call.getDataString());

        click(d, R.id.teacher_detail_tel_teacher_layout);
        Intent confirm = shadowOf(d).getNextStartedActivity();
        ConfirmOrderDetailActivity c = Robolectric.buildActivity(ConfirmOrderDetailActivity.class, confirm).setup().get();
        // The confirmation screen is built from that intent and shows this order's subject.
        assertEquals("科目：初中数学", text(c, R.id.order_subject_tv));
    }
}
