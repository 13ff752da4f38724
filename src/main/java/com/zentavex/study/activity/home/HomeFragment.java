package com.zentavex.study.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.activity.teacher.TeacherFragment;

/**
 * Tab 0 of MainActivity: shows TeacherFragment (teacher list and map).
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false: the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.home_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child is added once; when the tab is shown again the child manager puts it back.
        if (getChildFragmentManager().findFragmentById(R.id.home_container) == null) {
            // Restored children come back with the child manager, so adding again would stack a
            // second TeacherFragment over the first.
            getChildFragmentManager().beginTransaction().add(R.id.home_container, new TeacherFragment()).commit();
        }
    }
}
