/*
 * Fetches the next order page if one remains; otherwise asks the handler to end the loading state.
 */
package com.zentavex.study.activity.teacher;

class OrderListLoadMoreTask implements Runnable {

    final OrderListActivity activity;
    
    OrderListLoadMoreTask(final OrderListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // 10 orders per page
        if (activity.total > activity.page * 10) {
            // E.g. with a total of 25, page 2 moves to 3 and fetches because 25 > 20; on page 3
            // the check 25 > 30 fails.
            activity.page ++;
            activity.AsynGainData();
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
