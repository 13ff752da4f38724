/*
 * Runs on the handler's looper. For MSG_NO_MORE it shows a long toast saying there is no more data
 * and ends the list's refresh animation. Other message codes are ignored.
 */
package com.zentavex.study.activity.teacher;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentavex.iaskuseniorgeography.R;

class TeacherListHandler extends Handler {
    final TeacherListFragment owner;

    TeacherListHandler(TeacherListFragment teacherListFragment) {
        owner = teacherListFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case TeacherListFragment.MSG_NO_MORE: // 没有跟多数据
                Toast.makeText(owner.getActivity(),
                        owner.getResources().getString(R.string.video_no_data),
                        Toast.LENGTH_LONG).show();
                // No request was sent for this pull-up, so no callback will end the refresh
                // animation unless it is ended here.
                owner.listView.onRefreshComplete();
                break;
        }
    }
}
