package com.zentavex.study.activity.teacher;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtil;

import java.util.ArrayList;

/**
 * Receives each page of orders for OrderListActivity.
 */
class OrderListDataCallback implements ResponseListener<ArrayList<OrderDetail>> {

    final OrderListActivity activity;
    
    OrderListDataCallback(final OrderListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart(String tag) {
        if (activity.page == 1) {
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showToast(activity.getResources().getString(R.string.loading_fail));
        // If the first page fails, the failure view is shown. A later page steps the page counter
        // back and ends the loading state, so the next load-more retries the same page.
        if (activity.page == 1) {
            activity.loadingLayout.showLoadFail(0);
        } else {
            activity.page--;
            activity.loadingFinished();
        }
    }

    @Override
    public void onResponse(ReturnData<ArrayList<OrderDetail>> response) {
        if (activity.page == 1) {
        }
        // The loading state ends before the data check, so it also ends when the response is
        // rejected.
        activity.loadingFinished();
        if (AppUtil.checkData(activity.getBaseContext(), response, activity.loadingLayout, activity.page)) {
            ArrayList<OrderDetail> orders = response.getData();
            // total is refreshed on every response and feeds the has-more check in the load-more
            // task.
            activity.total = response.getTotal();
            activity.showOrders(orders);
        }
    }
}
