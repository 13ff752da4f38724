package com.zentavex.study.activity.student;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentavex.iaskuseniorgeography.R;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * MainActivity's question-board tab: 公共问答 (PublicAskFragment), 我的提问 (AskListFragment(1)) and
 * 我的回答 (AskListFragment(2)). A tab's fragment is added the first time it is chosen and then
 * shown/hidden; the shown one has its user-visible hint set, so BaseVisibleFragment calls its
 * onResumeAndVisiable. The grade/subject spinners and the sort toggle of the public tab call
 * PublicAskFragment.refreshList.
 */
public class StudentFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * The tag is this prefix plus the tab index, for example "student_tab_1". It is how
     * onActivityCreated finds the tabs again after re-creation.
     */
    private static final String TAB_TAG = "student_tab_";

    // 0 公共问答 1 我的提问 2 我的回答
    int currentTab = -1;

    /**
     * Each index is a tab number. A slot stays null until that tab is first shown or restored by
     * tag.
     */
    final Fragment[] tabFragments = new Fragment[3];

    private TextView[] tabViews;

    private View filterBar;

    private Spinner gradeSpinner;

    private Spinner subjectSpinner;

    private TextView sortText;

    // 公共问答的筛选: id 0 = 全部; a grade/subject id is its 1-based position in kgrade_array / senior_subject_array
    private int gradeId = 0;

    /**
     * Subject uses the same rule as grade: 0 means all, and any other value is the spinner
     * position.
     */
    private int subjectId = 0;

    // 1 全部问题 2 待回答
    private int sortOrder = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.student_fragment, container, false);
        tabViews = new TextView[]{UIUtil.find(view, R.id.student_tab_public),
                UIUtil.find(view, R.id.student_tab_my_ask),
                UIUtil.find(view, R.id.student_tab_my_answer)};
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        filterBar = UIUtil.find(view, R.id.student_filter_bar);
        gradeSpinner = UIUtil.find(view, R.id.student_grade_spinner);
        subjectSpinner = UIUtil.find(view, R.id.student_subject_spinner);
        // The spinners start from the fields, so a rebuilt view keeps the filter that was chosen
        // before.
        initSpinner(gradeSpinner, R.string.board_all_grades, R.array.kgrade_array, gradeId);
        initSpinner(subjectSpinner, R.string.board_all_subjects, R.array.senior_subject_array, subjectId);
        sortText = UIUtil.find(view, R.id.student_sort_tv);
        sortText.setOnClickListener(this);
        sortText.setText(sortOrder == 1 ? R.string.board_sort_all : R.string.board_sort_unanswered);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A value of -1 means this instance has not shown a tab yet. Any other value means only
        // the view was rebuilt, and the fields kept their state.
        if (currentTab == -1) {
            // After a re-creation the child fragments come back by themselves; take them by tag.
            for (int i = 0; i < tabFragments.length; i++) {
                tabFragments[i] = getChildFragmentManager().findFragmentByTag(TAB_TAG + i);
            }
            // showTab hides any restored tab other than 0.
            showTab(0);
        } else {
            // The view was re-created (the main tab came back); the child fragments are still there.
            updateTabViews();
        }
    }

    private void initSpinner(Spinner spinner, int allText, int arrayRes, int selection) {
        List<String> items = new ArrayList<String>();
        items.add(getString(allText));
        items.addAll(Arrays.asList(getResources().getStringArray(arrayRes)));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Spinners still report their selection on first layout. onItemSelected ignores that
        // because the ids are unchanged.
        spinner.setSelection(selection, false);
        spinner.setOnItemSelectedListener(this);
    }

    /**
     * Shows tab index (0–2), adding its fragment the first time.
     */
    void showTab(int index) {
        // Choosing the tab that is already shown does nothing.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.length; i++) {
            if (i != index && tabFragments[i] != null) {
                // The hint is flipped alongside hide and show, because hiding alone does not
                // change it.
                tabFragments[i].setUserVisibleHint(false);
                transaction.hide(tabFragments[i]);
            }
        }
        if (tabFragments[index] == null) {
            // A new fragment keeps the default visible hint (true), so only reused fragments need
            // it set.
            tabFragments[index] = index == 0 ? new PublicAskFragment() : new AskListFragment(index);
            transaction.add(R.id.student_container, tabFragments[index], TAB_TAG + index);
        } else {
            tabFragments[index].setUserVisibleHint(true);
            transaction.show(tabFragments[index]);
        }
        // The commit runs later, but currentTab and the tab views update straight away.
        transaction.commit();
        currentTab = index;
        updateTabViews();
    }

    private void updateTabViews() {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == currentTab);
        }
        // The grade/subject/sort choice only applies to the public list.
        filterBar.setVisibility(currentTab == 0 ? View.VISIBLE : View.GONE);
    }

    private void refreshPublicList() {
        // Slot 0 only ever holds a PublicAskFragment.
        PublicAskFragment fragment = (PublicAskFragment) tabFragments[0];
        // This is skipped until the public tab exists and its list is ready.
        if (fragment != null && fragment.askDetails != null) {
            fragment.refreshList(gradeId, subjectId, sortOrder);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.student_tab_public:
                showTab(0);
                break;
            case R.id.student_tab_my_ask:
                showTab(1);
                break;
            case R.id.student_tab_my_answer:
                showTab(2);
                break;
            case R.id.student_sort_tv:
                // The sort toggles between 1 and 2.
                sortOrder = sortOrder == 1 ? 2 : 1;
                sortText.setText(sortOrder == 1 ? R.string.board_sort_all : R.string.board_sort_unanswered);
                refreshPublicList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is "全部" (id 0); the others are the ids themselves.
        int newGradeId = parent == gradeSpinner ? position : gradeId;
        int newSubjectId = parent == subjectSpinner ? position : subjectId;
        // Only a real change in grade or subject refreshes the list, and only one field changes
        // per call.
        if (newGradeId != gradeId || newSubjectId != subjectId) {
            gradeId = newGradeId;
            subjectId = newSubjectId;
            refreshPublicList();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
