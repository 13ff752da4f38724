/*
 * Runs on the thread that built it and ends the order list's loading state. Message 1 also shows a
 * no-data toast. Message 2, sent by OrderListLoadMoreTask when no pages remain, only ends loading.
 * Any other code is ignored.
 */
package com.zentavex.study.activity.teacher;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskuseniorgeography.R;

class OrderListHandler extends Handler {

    final OrderListActivity activity;
    
    OrderListHandler(final OrderListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            activity.showToast(activity.getResources().getString(R.string.video_no_data));
            activity.loadingFinished();
            break;
        case 2:
            activity.loadingFinished();
            break;
        }
    }
}
