/*
 * Drives FindTeacherActivity and the TeacherDetailActivity it opens, through Robolectric. It uses
 * FinderTestBase helpers (app, waitFor, rows, text, teacherOf) and StudySearchTest.subjectCount.
 * The first test checks several things: the title bar's right image moves the pager from page 0 to
 * page 1 and swaps the hint views, a clicked filter tab takes the title bar color, and the subject
 * popup's two wheels report the chosen indexes in a toast. The second test waits for list rows,
 * clicks the first one, and builds the detail activity from the started intent. It then checks the
 * call and booking intents, where booking depends on the user type stored in app.
 */
package com.zentavex.study.finder;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.activity.teacher.FindTeacherActivity;
import com.zentavex.study.activity.teacher.ScheduleCourseActivity;
import com.zentavex.study.activity.teacher.TeacherDetailActivity;
import com.zentavex.study.model.User;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.widget.ChooseView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** FindTeacherActivity: its pages, filter tabs and subject wheels, and the teacher detail it opens. */
public class FindTeacherTest extends FinderTestBase {

    @Test
    public void finderSwapsPagesMarksTabsAndPicksSubject() throws Exception {
        // setup() takes the activity through create, start and resume, so its views and pager are
        // ready.
        FindTeacherActivity activity = Robolectric.buildActivity(FindTeacherActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.teacher_fragment_container);
        View mapHint = activity.findViewById(R.id.find_teacher_map_hint);
        View listHint = activity.findViewById(R.id.find_teacher_list_hint);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, mapHint.getVisibility());
        // Moving to page 1 hides the map hint and shows the list hint.
        activity.findViewById(R.id.titlebar_right_image).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, mapHint.getVisibility());
        assertEquals(View.VISIBLE, listHint.getVisibility());

        TextView distance = (TextView) activity.findViewById(R.id.distance_tab);
        distance.performClick();
        assertEquals(activity.getResources().getColor(R.color.title_bar_bg), distance.getCurrentTextColor());
        assertEquals("选择距离筛选", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.subject_tab).performClick();
        // The popup is taken from the application shadow as the most recent popup window shown.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ChooseView wheels = (ChooseView) popup.getContentView();
        // Choosing item 1 in the first wheel refills the second wheel, whose item count then
        // equals junior_subject_array's length.
        wheels.getChild(0).setCurrentItem(1);
        assertEquals(StudySearchTest.subjectCount(wheels),
                activity.getResources().getStringArray(R.array.junior_subject_array).length);
        wheels.getChild(1).setCurrentItem(2);
        ArrayList<View> confirm = new ArrayList<View>();
        // The confirm button is located by its label text inside the wheels view.
        wheels.findViewsWithText(confirm, activity.getString(R.string.choose_view_confirm), View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        // The toast shows the first wheel's index, then the second's. Confirming also closes the
        // popup.
        assertEquals("1 : 2", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
    }

    @Test
    public void detailCallsAndOnlyAStudentBooks() throws Exception {
        // The teacher on the first row of the finder's list page.
        FindTeacherActivity finder = Robolectric.buildActivity(FindTeacherActivity.class).setup().get();
        ((ViewPager) finder.findViewById(R.id.teacher_fragment_container)).setCurrentItem(1);
        // The refreshable ListView sits inside the pull-to-refresh wrapper. waitFor polls until
        // rows have loaded.
        ListView list = ((PullToRefreshListView) finder.findViewById(R.id.teacher_listview)).getRefreshableView();
        waitFor(() -> rows(list) > 0);
        // The position is offset by the header count, so the first data row is clicked rather than
        // a header.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent intent = shadowOf(finder).getNextStartedActivity();
        // Built from the finder's intent, so the detail screen gets the teacher the row carried.
        TeacherDetailActivity detail = Robolectric.buildActivity(TeacherDetailActivity.class, intent).setup().get();
        View root = detail.findViewById(android.R.id.content);
        assertEquals("老师：王老师", text(root, R.id.teacher_detail_name_tv));
        assertEquals("在职教师", text(root, R.id.teacher_detail_type_tv));
        assertEquals("150元/课时", text(root, R.id.teacher_detail_fee_tv));

        // Clicking the phone row starts ACTION_CALL with a tel: URI.
        detail.findViewById(R.id.teacher_detail_tel_layout).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());

        // A visitor counts as a student and may book.
        detail.findViewById(R.id.teacher_detail_schedule_layout).performClick();
        // The booking intent targets ScheduleCourseActivity and carries the teacher's name.
        Intent book = shadowOf(detail).getNextStartedActivity();
        assertEquals(ScheduleCourseActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("王老师", teacherOf(book));

        // A teacher may not.
        User teacher = new User();
        // User type 1 is treated as a teacher. setUserDetail changes the stored user that the
        // still-open detail screen checks when the button is clicked.
        teacher.setUser_type(1);
        UserDetail login = new UserDetail();
        login.setUser(teacher);
        app.setUserDetail(login);
        detail.findViewById(R.id.teacher_detail_schedule_layout).performClick();
        // Nothing is started. A toast explains that a teacher cannot book.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(detail.getString(R.string.you_have_teacher_no_schedule), ShadowToast.getTextOfLatestToast());
    }
}
