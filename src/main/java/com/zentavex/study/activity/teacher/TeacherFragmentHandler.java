package com.zentavex.study.activity.teacher;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentavex.iaskuseniorgeography.R;

class TeacherFragmentHandler extends Handler {
    final TeacherFragment fragment;

    TeacherFragmentHandler(TeacherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // MSG_NO_DATA shows a toast and ends the pull-refresh animation.
        switch (msg.what) {
            case TeacherFragment.MSG_NO_DATA:
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.video_no_data),
                        Toast.LENGTH_LONG).show();
                fragment.teacherListView.onRefreshComplete();
                break;
            case 2: {
                // arg1 carries the gesture count (changeCount) from when the gesture ended. The map
                // area is reloaded only if no newer gesture has bumped it since.
                int gestureCount = msg.arg1;
                if(gestureCount >= fragment.changeCount)
                    fragment.loadTeachersInBounds();
                break;
            }
        }
    }
}
