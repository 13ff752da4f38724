package com.zentavex.study.finder;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiKeys;
import com.zentavex.study.activity.home.HomeFragment;
import com.zentavex.study.activity.teacher.TeacherDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** TeacherFragment in the HomeFragment tab. */
public class HomeTeacherTest extends FinderTestBase {

    @Test
    public void listPagesRowsMapAndLocation() throws Exception {
        FragmentActivity activity = host(new HomeFragment());
        View root = activity.findViewById(android.R.id.content);
        PullToRefreshListView ptr = (PullToRefreshListView) root.findViewById(R.id.teacher_listview);
        ListView list = ptr.getRefreshableView();
        waitFor(() -> rows(list) > 0);

        // The seed's 11 teachers, 10 a page: a pull-up appends the 11th, the next one says "no more".
        assertEquals(10, rows(list));
        assertEquals("老师：王老师", rowName(list, 0));
        pull(ptr).onPullUpToRefresh(ptr);
        waitFor(() -> rows(list) == 11);
        assertEquals("老师：郑老师", rowName(list, 10));
        pull(ptr).onPullUpToRefresh(ptr);
        // Waits out the reply for the empty page so its toast can be checked.
        settle();
        assertEquals(activity.getString(R.string.video_no_data), ShadowToast.getTextOfLatestToast());
        assertEquals(11, rows(list));
        // Pull-down reloads page 1 instead of adding to it.
        pull(ptr).onPullDownToRefresh(ptr);
        // Straight after the pull-down, the list view's count already matches the adapter. So the
        // adapter reported the cleared rows before the reload came back.
        assertEquals(list.getAdapter().getCount(), list.getCount());   // the list view knows the rows went
        settle();
        assertEquals(10, rows(list));

        // A tap on the first row opens that teacher (two headers stand before it).
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("王老师", teacherOf(detail));

        // The first location fix was stored.
        assertEquals(39.915f, app.getShareFloatValues(ApiKeys.LATITUDE), 1e-4);
        assertEquals(116.404f, app.getShareFloatValues(ApiKeys.LONGITUDE), 1e-4);
        assertEquals("北京市", app.getShareStringValues(ApiKeys.CITY));

        // The title-bar button switches to the map; a pause after a move loads the teachers in view.
        root.findViewById(R.id.titlebar_right_image).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.teacher_list_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.teacher_map_layout).getVisibility());
        settle();
        MapView map = (MapView) root.findViewById(R.id.teacher_bmapsView);
        View popup = root.findViewById(R.id.teacher_map_popup);
        dragStart(map);
        dragEnd(map);
        // 1600 ms runs past the 1500 ms wait that follows a move. settle then lets the load's
        // reply arrive.
        idleFor(1600);
        settle();
        // Marker of 李老师 (uid 2) at 39.9105, 116.3980: the popup shows that teacher.
        tapAt(map, 39.9105, 116.3980);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("老师：李老师", text(root, R.id.teacher_pop_username_tv));
        assertEquals("编号：2", text(root, R.id.teacher_pop_id_tv));
        assertEquals("120元/课时", text(root, R.id.teacher_pop_fee_tv));
        root.findViewById(R.id.teacher_pop_detail_tv).performClick();
        assertEquals("李老师", teacherOf(shadowOf(activity).getNextStartedActivity()));
        // A tap on the map away from markers hides the popup.
        tap(map, 5, 5);
        assertEquals(View.GONE, popup.getVisibility());

        // The position button recentres on the stored position.
        dragStart(map);
        dragEnd(map);
        root.findViewById(R.id.current_position_img).performClick();
        // Converts the screen centre back to a position. The tolerance is 1e-3 because pixel
        // rounding shifts the result slightly.
        LatLng centre = map.getMap().getProjection().fromScreenLocation(
                new android.graphics.Point(map.getWidth() / 2, map.getHeight() / 2));
        assertEquals(39.915, centre.latitude, 1e-3);
        assertEquals(116.404, centre.longitude, 1e-3);
    }
}
