/*
 * Lists the user's orders page by page. AsynGainData sets the loading flag and requests the page
 * held in `page` through RequestHelper, with an OrderListDataCallback for the reply. showOrders
 * appends to two parallel lists, headers and orders, which the adapter shares; loadingFinished
 * clears the flag and hides the loading layout. onScroll posts an OrderListLoadMoreTask to the
 * handler once the last row is visible and no load is running, and the flag keeps a second request
 * from starting while one is outstanding. Tapping a row sends that order to OrderDetailActivity.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tools.util.UIUtil;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.common.request.RequestHelper;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.util.CommonUtil;
import com.zentavex.study.widget.NetWorkFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的订单：按页（每页 10 条）加载，列表到底时加载下一页；点一行打开订单详情。
 */
public class OrderListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener {

	/**
	 * Sent as PAGE_INDEX and starts at 1.
	 */
	int page = 1;
	int total;
	OrderListHandler handler;
	NetWorkFrameLayout loadingLayout;

	/**
	 * Index i of headers is the date label of orders index i; the adapter gets these same list
	 * objects, so rows appear by appending to them and calling notifyDataSetChanged.
	 */
	private final ArrayList<String> headers = new ArrayList<String>();
	private final ArrayList<OrderDetail> orders = new ArrayList<OrderDetail>();
	private OrderListAdapter adapter;
	/**
	 * Set by AsynGainData and by onScroll, and cleared only by loadingFinished; onScroll does
	 * nothing while it is true.
	 */
	private boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_list);
		initTitleBar(R.string.order_list_title);
		handler = new OrderListHandler(this);
		loadingLayout = UIUtil.find(this, R.id.order_loading_layout);
		ListView listView = UIUtil.find(this, R.id.order_listview);
		adapter = new OrderListAdapter();
		adapter.init(this, headers, orders);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		// The loading layout stays up until loadingFinished dismisses it.
		loadingLayout.showLoading();
		AsynGainData();
	}

	/** Asks for page `page`; OrderListDataCallback receives it. */
	void AsynGainData() {
		// Set before the request goes out, so scroll events that arrive before the reply cannot
		// start a second one.
		loading = true;
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.PAGE_INDEX, String.valueOf(page));
		RequestHelper.sendRequest(this, ApiUrls.ORDER_LIST, new OrderListDataCallback(this),
				new OrderListTypeToken(this).getType(), params);
	}

	/** Appends a page, each order under the header of its lesson date. */
	void showOrders(ArrayList<OrderDetail> pageOrders) {
		for (OrderDetail order : pageOrders) {
			// Each order must carry a tutor detail with a course booking; teach_day is the lesson
			// day that both date formatters are given.
			long day = order.getTutorDetail().getTeachCourseBooking().getTeach_day();
			// One header is added per order, even when several orders share a day, so the two
			// lists always stay the same length.
			headers.add(CommonUtil.getMDSDate(day) + " " + CommonUtil.getWeekByTime(day));
			orders.add(order);
		}
		adapter.notifyDataSetChanged();
	}

	void loadingFinished() {
		loading = false;
		loadingLayout.dismissLoading();
	}

	/** 1 teacher (the rows name the student), 2 student (the rows name the teacher). */
	int getUserType() {
		return appDataStore.getUserType().getId();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, OrderDetailActivity.class);
		// Uses the same "orderDetial" key that OrderDetailActivity reads back with
		// getSerializableExtra.
		intent.putExtra("orderDetial", orders.get(position));
		startActivity(intent);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// totalItemCount > 0 keeps an empty list from triggering a load before the first page
		// arrives. The last row is visible when first + visible reaches the total: with first 5,
		// visible 5 and total 10, 10 >= 10 triggers. onScroll also fires after layout changes, so
		// a page short enough to fit on screen can trigger the next load at once.
		if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			// The flag is set here, synchronously, because onScroll keeps firing while the list
			// sits at its end; the load itself runs later from the posted task.
			loading = true;
			handler.post(new OrderListLoadMoreTask(this));
		}
	}
}
