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
        // what 1 is MSG_NO_DATA. It shows a toast and ends the pull-refresh animation.
        switch (msg.what) {
            case 1:
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.video_no_data),
                        Toast.LENGTH_LONG).show();
                fragment.teacherListView.onRefreshComplete();
                break;
            case 2: {
                // arg1 carries a page number. The map area is reloaded only once that page reaches
                // totalPage.
                int page = msg.arg1;
                if(page >= fragment.totalPage)
                    fragment.loadTeachersInBounds();
                break;
            }
        }
    }
}
