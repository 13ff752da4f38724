/*
 * Shares a test harness for the finder screens: each test gets a StubServer started on port 18080
 * and the application as BaseApplication, and the server is stopped after it. Static helpers host
 * a tab fragment, read rows and text views, reach the pull-to-refresh listener by reflection and
 * send synthetic touches to views and the map. The wait helpers alternate real sleeps with runs of
 * the paused main looper, so results posted by background requests reach the views before the next
 * assertion.
 */
package com.zentavex.study.finder;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Stand-in server around each test; host, touch and wait helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class FinderTestBase {
    StubServer server;
    BaseApplication app;

    @Before
    public void startServer() {
        server = StubServer.start(18080);
        app = (BaseApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Checks cond, then sleeps 50 ms and runs the main looper, for up to 100 rounds or about 5 s;
     * on timeout it returns without failing, leaving the caller's next assertion to fail.
     */
    static void waitFor(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 100 && !cond.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Lets replies in flight arrive. */
    static void settle() throws Exception {
        // The condition never holds, so this always takes all 100 rounds, about 5 s.
        waitFor(() -> false);
    }

    static void idleFor(long ms) {
        // Advances the main looper's clock and runs the tasks that fall due within it;
        // idleFor(1600), for example, lets a task posted with a 1500 ms delay run.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A tab fragment in a support FragmentActivity, as MainActivity's tab host puts it. */
    static FragmentActivity host(Fragment tab) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commit only schedules the add; idling the looper runs it, so the fragment's views exist
        // when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The name on row `row` (0-based, after the headers). */
    static String rowName(ListView list, int row) {
        // A null convertView makes the adapter build a fresh row; adding the header count turns
        // the 0-based row into an adapter position.
        return text(list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list), R.id.teacher_username_tv);
    }

    static String teacherOf(android.content.Intent intent) {
        return ((TeacherDetail) intent.getSerializableExtra("teacherDetail")).getTeacher().getUser_name();
    }

    static int rows(ListView list) {
        // The adapter counts headers and footers too, so a count of 13 with 2 headers and 1 footer
        // gives 10 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** What a pull gesture ends in: pull(list).onPullUpToRefresh(list) for a pull-up. */
    @SuppressWarnings("unchecked")
    static PullToRefreshBase.OnRefreshListener2<ListView> pull(PullToRefreshListView list) throws Exception {
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        // Returns null when no OnRefreshListener2 was set.
        return (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(list);
    }

    static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the map where it draws the point. */
    static void tapAt(MapView map, double lat, double lng) {
        android.graphics.Point p = map.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
        tap(map, p.x, p.y);
    }

    /** Starts a drag on the map and moves it by 60 px; the finger stays down. */
    static void dragStart(MapView map) {
        touch(map, MotionEvent.ACTION_DOWN, 100, 100);
        touch(map, MotionEvent.ACTION_MOVE, 100, 160);
    }

    static void dragEnd(MapView map) {
        touch(map, MotionEvent.ACTION_UP, 100, 160);
    }
}
