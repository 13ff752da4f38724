package com.zentavex.study.finder;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.activity.study.StudyFragment;
import com.zentavex.study.widget.ChooseView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** TeacherSearchFragment in the StudyFragment tab. */
public class StudySearchTest extends FinderTestBase {

    @Test
    public void pagesTabsAndSubjectWheels() throws Exception {
        FragmentActivity activity = host(new StudyFragment());
        View root = activity.findViewById(android.R.id.content);
        ViewPager pager = (ViewPager) root.findViewById(R.id.teacher_fragment_container);
        assertEquals(0, pager.getCurrentItem());
        root.findViewById(R.id.titlebar_right_image).performClick();
        assertEquals(1, pager.getCurrentItem());

        // The list page: the recommended teachers; a row opens its teacher; no second page.
        PullToRefreshListView ptr = (PullToRefreshListView) pager.findViewById(R.id.teacher_listview);
        ListView list = ptr.getRefreshableView();
        waitFor(() -> rows(list) > 0);
        // Four recommended teachers; row 2 is the third of them.
        assertEquals(4, rows(list));
        assertEquals("老师：刘老师", rowName(list, 2));
        list.performItemClick(null, list.getHeaderViewsCount() + 2, 0);
        assertEquals("刘老师", teacherOf(shadowOf(activity).getNextStartedActivity()));
        // There is no second page: a pull-up toasts "no data" instead.
        pull(ptr).onPullUpToRefresh(ptr);
        settle();
        assertEquals(activity.getString(R.string.video_no_data), ShadowToast.getTextOfLatestToast());

        // A filter tab marks itself and unmarks the others.
        TextView distance = (TextView) root.findViewById(R.id.distance_tab);
        TextView price = (TextView) root.findViewById(R.id.price_tab);
        distance.performClick();
        price.performClick();
        // Price was tapped after distance, so distance is back to white: only one tab is marked at
        // a time.
        assertEquals(activity.getResources().getColor(R.color.white), distance.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.title_bar_bg), price.getCurrentTextColor());

        // The subject tab opens the wheels; the subjects follow the grade.
        root.findViewById(R.id.subject_tab).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ChooseView wheels = (ChooseView) popup.getContentView();
        // Grade index 0 gives the primary subjects and index 2 the senior ones (index 1, in
        // FindTeacherTest, gives the junior ones).
        wheels.getChild(0).setCurrentItem(0);
        assertEquals(subjectCount(wheels), activity.getResources().getStringArray(R.array.primary_subject_array).length);
        wheels.getChild(0).setCurrentItem(2);
        assertEquals(subjectCount(wheels), activity.getResources().getStringArray(R.array.senior_subject_array).length);
    }

    /** The subject wheel's length: a move past its end stops at the last item. */
    static int subjectCount(ChooseView wheels) {
        // 99 is past the end of any subject array. The wheel stops at its last item, so that index
        // + 1 is the length. This leaves the wheel moved.
        wheels.getChild(1).setCurrentItem(99);
        return wheels.getChild(1).getCurrentItem() + 1;
    }

    @Test
    public void moveStartedBeforeDelayedLoadCancelsIt() throws Exception {
        FragmentActivity activity = host(new StudyFragment());
        MapView map = (MapView) activity.findViewById(R.id.teacher_bmapsView);
        View popup = activity.findViewById(R.id.teacher_map_popup);
        settle();
        dragStart(map);
        dragEnd(map);
        idleFor(1000);
        // The finger goes down again before the first wait ends. The second idleFor carries time
        // to 2000 ms after the first move ended, so an uncancelled load would have fired by now.
        dragStart(map); // a new move 1000 ms into the 1500 ms wait
        idleFor(1000);
        settle();
        dragEnd(map);
        // No load came: no marker where the map would draw 杨老师 (39.94, 116.385), the only
        // teacher of the visitor's grade and subject (高中 地理).
        tapAt(map, 39.9400, 116.3850);
        assertEquals(View.GONE, popup.getVisibility());

        idleFor(1600);
        // The tap is repeated each round because the marker exists only once the reply is drawn.
        // waitFor does not fail on timeout; the next assertion does.
        waitFor(() -> {
            tapAt(map, 39.9400, 116.3850);
            return popup.getVisibility() == View.VISIBLE;
        });
        assertEquals("老师：杨老师", text(popup, R.id.teacher_pop_username_tv));
        assertEquals("科目：高中地理、高中历史", text(popup, R.id.teacher_pop_subject_tv));
    }
}
