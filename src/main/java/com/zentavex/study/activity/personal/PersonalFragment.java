/*
 * Builds the personal tab: four rows that need a login, an order row and, for logged-in teachers,
 * a nested workroom. onCreateView wires every row to onClick and puts the instance in a static
 * field, so showMessageNotice can reach the unread mark from outside; onDestroyView clears that
 * field only if it still holds this instance. onResume reads the login flag and user type again on
 * each resume, so the rows follow a login made in between. Logged-out taps go through open, which
 * starts LoginActivity on the host activity with request codes 2 to 5.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiKeys;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.teacher.OrderListActivity;
import com.zentavex.study.activity.teacher.WorkroomFragment;

/**
 * 我的：收藏、消息、任务、商城四行；登录的学生多一行我的订单，登录的老师下面再显示工作室。
 * 未登录时每行先经 LoginActivity（请求码 2–5，发在 MainActivity 上），由 MainActivity.onActivityResult 打开对应页面。
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener {

	/** The personal screen on show, so showMessageNotice can reach its unread mark. */
	private static PersonalFragment current;

	private ImageView noticeImage;

	private View orderRow;

	public PersonalFragment() {
	}

	/**
	 * Does nothing when no personal view is up or its notice image is missing; this method only
	 * ever shows the mark and never hides it.
	 */
	public static void showMessageNotice() {
		if (current != null && current.noticeImage != null) {
			current.noticeImage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.personal_fragment, container, false);
		noticeImage = (ImageView) rootView.findViewById(R.id.personal_message_notice);
		rootView.findViewById(R.id.personal_collection_row).setOnClickListener(this);
		rootView.findViewById(R.id.personal_message_row).setOnClickListener(this);
		rootView.findViewById(R.id.personal_task_row).setOnClickListener(this);
		rootView.findViewById(R.id.personal_mall_row).setOnClickListener(this);
		orderRow = rootView.findViewById(R.id.personal_order_row);
		orderRow.setOnClickListener(this);
		// Set last, after noticeImage is found, so the static field never points at an instance
		// whose views are not ready.
		current = this;
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (appDataStore.getShareBooleanValues(ApiKeys.MESSAGE_NOTICE)) {
			showMessageNotice();
		}
		boolean loggedIn = appDataStore.getShareBooleanValues(ApiKeys.LOGGED_IN);
		// 登录的学生（user_type 2）显示我的订单
		orderRow.setVisibility(loggedIn && appDataStore.getUserType().getId() == 2
				? View.VISIBLE : View.GONE);
		// 登录的老师（user_type 1）显示工作室
		if (loggedIn
				&& appDataStore.getUserType().getId() == 1
				&& getChildFragmentManager().findFragmentById(R.id.personal_workroom_container) == null) {
			// The container check above keeps each resume from adding another WorkroomFragment,
			// because the child manager still holds the one added before.
			getChildFragmentManager().beginTransaction()
					.add(R.id.personal_workroom_container, new WorkroomFragment()).commit();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the field only when no newer PersonalFragment has taken it over in the meantime.
		if (current == this) {
			current = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_collection_row:
			open(CollectionActivity.class, 2);
			break;
		case R.id.personal_message_row:
			open(MyMessageActivity.class, 3);
			break;
		case R.id.personal_task_row:
			open(TaskActivity.class, 4);
			break;
		case R.id.personal_mall_row:
			open(MallActivity.class, 5);
			break;
		case R.id.personal_order_row:
			// The order row is only visible to logged-in students, so it skips the login check
			// that open makes.
			startActivity(new Intent(getActivity(), OrderListActivity.class));
			break;
		}
	}

	private void open(Class<?> screen, int requestCode) {
		if (appDataStore.getShareBooleanValues(ApiKeys.LOGGED_IN)) {
			startActivity(new Intent(getActivity(), screen));
		} else {
			// The request code tells MainActivity which screen to open once the login returns,
			// e.g. 3 opens the messages screen.
			getActivity().startActivityForResult(
					new Intent(getActivity(), LoginActivity.class), requestCode);
		}
	}
}
