/*
 * Hosts the teacher finder: a pager with TeacherMapFragment at page 0 and TeacherListFragment at
 * page 1, three segment tabs and a title-bar button, all routed to one FindTeacherClickListener.
 * The view, mapMode and index fields are package-visible so that listener and the wheel, confirm,
 * cancel and dismiss listeners can read and change them. setupPopup builds the grade and subject
 * wheels once in onCreate. showSubjectPopup opens them at the bottom of the screen, and resetTabs
 * puts all three tabs back to their normal background with white text.
 */
package com.zentavex.study.activity.teacher;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.home.FragmentPagerAdapter;
import com.zentavex.study.util.CourseUtil;
import com.zentavex.study.widget.ChooseView;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;

/**
 * The workroom's teacher finder: map (page 0) and list (page 1) in a pager, filter tabs and a
 * grade/subject picker popup.
 */
public class FindTeacherActivity extends BaseActivity {
    TitleBarView titleBar;
    TextView distanceTab;
    TextView priceTab;
    TextView subjectTab;
    ViewPager viewPager;
    /** Hint lines shown for the list and the map mode. */
    View listContainer;
    View mapContainer;
    /** true while the map page shows; the title-bar button flips it. */
    boolean mapMode = true;
    PopupWindow subjectPopup;
    ChooseView wheelContainer;
    String[] subjectList;
    /** Wheel positions confirmed in the popup, -1 before any. */
    int gradeIndex = -1;
    int subjectIndex = -1;

    /**
     * Created during field initialisation, before onCreate runs, and one instance is shared by the
     * title-bar button and all three tabs.
     */
    private View.OnClickListener clickListener = new FindTeacherClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_teacher);
        initTitleBar(R.string.search_teacher);
        titleBar = (TitleBarView) findViewById(R.id.titlebar);
        // The button starts on the teacher_list image because the pager opens on page 0, the map,
        // matching mapMode true.
        titleBar.setRightImg(R.drawable.teacher_list, clickListener);
        distanceTab = (TextView) findViewById(R.id.distance_tab);
        priceTab = (TextView) findViewById(R.id.price_tab);
        subjectTab = (TextView) findViewById(R.id.subject_tab);
        distanceTab.setOnClickListener(clickListener);
        priceTab.setOnClickListener(clickListener);
        subjectTab.setOnClickListener(clickListener);
        mapContainer = findViewById(R.id.find_teacher_map_hint);
        listContainer = findViewById(R.id.find_teacher_list_hint);

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new TeacherMapFragment());
        fragments.add(new TeacherListFragment());
        viewPager = (ViewPager) findViewById(R.id.teacher_fragment_container);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragments));
        setupPopup();
    }

    final void resetTabs() {
        distanceTab.setBackgroundResource(R.drawable.segment_left_normal);
        distanceTab.setTextColor(getResources().getColor(R.color.white));
        priceTab.setBackgroundResource(R.drawable.segment_center_normal);
        priceTab.setTextColor(getResources().getColor(R.color.white));
        subjectTab.setBackgroundResource(R.drawable.segment_right_normal);
        subjectTab.setTextColor(getResources().getColor(R.color.white));
    }

    private void setupPopup() {
        wheelContainer = new ChooseView(this);
        subjectPopup = new PopupWindow(wheelContainer);
        // The popup takes the full width and only the height its content needs.
        subjectPopup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches, a background drawable and focus together let a tap outside or the back
        // key close the popup, and closing it runs the dismiss listener.
        subjectPopup.setOutsideTouchable(true);
        subjectPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        subjectPopup.setFocusable(true);
        subjectPopup.setOnDismissListener(new FindTeacherDismissListener(this));

        // Wheels start at the user's grade and subject (1-based ids, 0-based positions).
        int grade = CourseUtil.getKGradeByGradeId(application.getGrade().getId());
        // The wheel is 0-based and the grade is 1-based, e.g. grade 3 puts the first wheel at
        // position 2.
        wheelContainer.addWheel(getResources().getStringArray(R.array.kgrade_array), grade - 1,
                new FindTeacherWheelListener(this));
        // The subject wheel is filled from the grade wheel's current position, so it can only be
        // read after the first wheel has been added.
        subjectList = CourseUtil.getKSubjectByKGrade(this, wheelContainer.getChild(0).getCurrentItem());
        // Subject ids are 1-based, so id 1 selects position 0; with a null listener, turning this
        // wheel reports nothing.
        wheelContainer.addOrUpdateWheel(1, subjectList, application.getSubject().getId() - 1, null);
        wheelContainer.setPositiveListener(new FindTeacherPopupConfirmListener(this));
        wheelContainer.setNegativeListener(new FindTeacherPopupCancelListener(this));
    }

    final void showSubjectPopup() {
        // The popup is anchored to the root view at the bottom edge with no offset.
        subjectPopup.showAtLocation(UIUtil.getRootView(this), Gravity.BOTTOM, 0, 0);
        setBgDim_on();
    }
}
