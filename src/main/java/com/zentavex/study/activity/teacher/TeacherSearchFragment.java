/*
 * Hosts the teacher search screen. It has a title bar toggle that moves a ViewPager between a map
 * page and a list page, three filter tabs, and a bottom popup with grade and subject wheels. One
 * TeacherTabClickListener serves the tabs and the title bar's right image, and it switches on the
 * view id. The popup is built in onCreateView. Opening it dims the window to half alpha, and
 * closing it through its buttons or by dismissal restores full alpha. The popup listeners reach
 * chooseView, subjectNames and the selected positions through package access.
 */
package com.zentavex.study.activity.teacher;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.activity.home.FragmentPagerAdapter;
import com.zentavex.study.util.CourseUtil;
import com.zentavex.study.widget.ChooseView;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.UIUtil;

import java.util.ArrayList;

public class TeacherSearchFragment extends BaseFragment {
    private View rootView;
    TitleBarView titleBar;
    private TextView titleCenterText;
    private LinearLayout tabGroup;
    TextView distanceTab;
    TextView priceTab;
    TextView subjectTab;
    ViewPager viewPager;
    private TeacherMapFragment mapFragment; // 地图模式
    private TeacherListFragment listFragment; // 列表模式
    private ArrayList<Fragment> fragments;
    ChooseView chooseView;
    private String[] gradeNames;
    String[] subjectNames;
    PopupWindow popupWindow;

    /**
     * True while page 0, the map, is expected to be shown; the title bar icon then offers the
     * list.
     */
    boolean listMode = true;
    /**
     * Stays -1 until the popup's confirm button stores the wheel positions; selectedSubject
     * follows the same rule.
     */
    int selectedGrade = -1;
    int selectedSubject = -1;

    /**
     * Created when the field is initialised, so it already exists when initViews gives it to the
     * title bar and the tabs.
     */
    private View.OnClickListener clickListener = new TeacherTabClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Unlike TeacherListFragment, this fragment inflates a new view and builds a new popup on
        // every call.
        rootView = inflater
                .inflate(R.layout.teacher_fragments, container, false);
        initViews();
        setupPopup();
        return rootView;
    }

    private void initViews() {
        titleBar = UIUtil.find(rootView, R.id.titlebar);
        titleBar.setCenterText(R.string.search_teacher);
        titleBar.setRightImg(R.drawable.teacher_list, clickListener);
        titleBar.disableLeftImageView();
        titleCenterText = UIUtil.find(rootView,
                R.id.titlebar_center_text);
        tabGroup = UIUtil.find(rootView, R.id.tab_rg);
        distanceTab = UIUtil.find(rootView, R.id.distance_tab);
        priceTab = UIUtil.find(rootView, R.id.price_tab);
        subjectTab = UIUtil.find(rootView, R.id.subject_tab);

        // Page 0 is the map and page 1 is the list; TeacherTabClickListener relies on this order.
        mapFragment = new TeacherMapFragment();
        listFragment = new TeacherListFragment();
        fragments = new ArrayList<Fragment>();
        fragments.add(mapFragment);
        fragments.add(listFragment);
        viewPager = UIUtil
                .find(rootView, R.id.teacher_fragment_container);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                fragments));

        distanceTab.setOnClickListener(clickListener);
        priceTab.setOnClickListener(clickListener);
        subjectTab.setOnClickListener(clickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns all three tabs to their normal drawables and white text, so a click handler can then
     * highlight just one.
     */
    final void resetTabs() {
        distanceTab.setBackgroundResource(R.drawable.segment_left_normal);
        distanceTab.setTextColor(getResources().getColor(R.color.white));
        priceTab.setBackgroundResource(R.drawable.segment_center_normal);
        priceTab.setTextColor(getResources().getColor(R.color.white));
        subjectTab.setBackgroundResource(R.drawable.segment_right_normal);
        subjectTab.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 设置背景变暗
     */
    public void setBgDim_on() {
        // An alpha of 0.5 dims the whole activity window behind the popup; the change applies only
        // once setAttributes is called.
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 恢复背景亮度
     */
    public void setBgDim_off() {
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    private void setupPopup() {
        chooseView = new ChooseView(getActivity());
        popupWindow = new PopupWindow(chooseView);
        // The popup spans the full width and takes the height of the ChooseView content.
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches and focus let a tap outside close the popup, and that dismissal ends in
        // PopupDismissListener.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));

        // Wheel items are 0-based while this grade is used as 1-based, so grade 2 selects item 1;
        // app must already hold a grade.
        int grade = CourseUtil.getKGradeByGradeId(app.getGrade()
                .getId());
        gradeNames = getResources().getStringArray(R.array.kgrade_array);

        // 获取年级
        chooseView.addWheel(gradeNames, grade - 1,
                new GradeWheelChangeListener(this));
        // The grade wheel's actual position is read back, rather than grade - 1 being reused, and
        // its subjects are loaded.
        int gradePos = chooseView.getChild(0).getCurrentItem();
        subjectNames = CourseUtil.getKSubjectByKGrade(getActivity(), gradePos);
        // The subject id is shifted to a 0-based item in the same way, so id 3 selects item 2; the
        // null means that wheel has no change listener.
        int subject = app.getSubject().getId();
        chooseView.addOrUpdateWheel(1, subjectNames, subject - 1, null);

        chooseView.setPositiveListener(new PopupPositiveClickListener(this));
        chooseView.setNegativeListener(new PopupNegativeClickListener(this));
    }

    public void showSubjectPopup() {
        // The popup is anchored to the bottom of the activity's root view, and the window is
        // dimmed only after it is shown.
        popupWindow.showAtLocation(UIUtil.getRootView(getActivity()),
                Gravity.BOTTOM, 0, 0);
        setBgDim_on();
    }
}
