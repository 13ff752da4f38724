package com.zentavex.study.activity.study;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.activity.teacher.TeacherSearchFragment;

/**
 * Tab 1 of MainActivity: shows TeacherSearchFragment (map and list pages with filters).
 */
public class StudyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.study_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child is added once; when the tab is shown again the child manager puts it back.
        if (getChildFragmentManager().findFragmentById(R.id.study_container) == null) {
            // The child manager keeps TeacherSearchFragment with this fragment. After re-creation
            // it is already in the container, and this check stops a second copy.
            getChildFragmentManager().beginTransaction().add(R.id.study_container, new TeacherSearchFragment()).commit();
        }
    }
}
