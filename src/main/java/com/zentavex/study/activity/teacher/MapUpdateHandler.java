/*
 * Runs the delayed reload posted after a map move, and skips it when a newer move has started
 * since the message was tagged.
 */
package com.zentavex.study.activity.teacher;

import android.os.Handler;
import android.os.Message;

import com.tools.util.LogUtil;

class MapUpdateHandler extends Handler {
    final TeacherMapFragment mapFragment;

    MapUpdateHandler(TeacherMapFragment fragment) {
        this.mapFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        LogUtil.d("handler message----------------");
        // For example, a finish tagged 3 arrives after another move has raised changeCount to 4; 3
        // < 4, so no load happens.
        if (msg.arg1 >= mapFragment.changeCount) {
            mapFragment.loadTeachersInView();
        }
    }
}
