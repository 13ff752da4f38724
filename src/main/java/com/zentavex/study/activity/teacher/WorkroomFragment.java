/*
 * Shows the teacher's workroom screen: the logged-in user's avatar and name, plus five menu rows
 * that each open their own activity. The inflated view is kept in rootView and reused on later
 * onCreateView calls. Views, image loading and click bindings are therefore set up only once per
 * fragment instance.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.common.request.AppImageManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;

public class WorkroomFragment extends BaseFragment implements
		View.OnClickListener {
	private View rootView;
	private ImageView avatarImg;
	private TextView usernameText;
	private LinearLayout userDetailItem;
	private LinearLayout authenticationItem;
	private LinearLayout findTeacherItem;
	private LinearLayout scheduleItem;
	private LinearLayout orderItem;

	private ImageLoader imageLoader;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Only the first call inflates; later calls return the same view, which still shows the
		// avatar and name from the first setup.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.workroom_fragment, container,
					false);
			// Must run before initViews, which uses imageLoader to display the avatar.
			initImageLoader();
			initViews();
		}
		// A reused view may still be attached to its earlier container. Detaching it first avoids
		// the IllegalStateException Android throws when a view that already has a parent is added
		// again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	private void initImageLoader() {
		imageLoader = AppImageManager.getInstance(getActivity())
				.getImageLoader();
	}

	private void initViews() {
		avatarImg = UIUtil.find(rootView, R.id.user_avatar);
		// The login user is read without a null check, so a user must be logged in before this
		// fragment is shown.
		imageLoader.displayImage(dataStore.getLoginUser().getAvatar(),
				avatarImg);

		usernameText = UIUtil.find(rootView, R.id.username);
		usernameText.setText(dataStore.getLoginUser().getUsername());

		userDetailItem = UIUtil.find(rootView,
				R.id.workroom_userdetail_item);
		authenticationItem = UIUtil.find(rootView,
				R.id.workroom_authentication_item);
		findTeacherItem = UIUtil.find(rootView,
				R.id.workroom_find_teacher_item);
		scheduleItem = UIUtil.find(rootView,
				R.id.workroom_schedule_item);
		orderItem = UIUtil.find(rootView,
				R.id.workroom_order_item);

		userDetailItem.setOnClickListener(this);
		authenticationItem.setOnClickListener(this);
		findTeacherItem.setOnClickListener(this);
		scheduleItem.setOnClickListener(this);
		orderItem.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every row uses this fragment as its listener; ids outside the five rows fall through and
		// do nothing.
		switch (v.getId()) {
		case R.id.workroom_userdetail_item:
			startActivity(new Intent(getActivity(),
					TeacherPersonalInfoActivity.class));
			break;
		case R.id.workroom_authentication_item:
			startActivity(new Intent(getActivity(),
					TeacherAuthenticationActivity.class));
			break;
		case R.id.workroom_find_teacher_item:
			startActivity(new Intent(getActivity(), FindTeacherActivity.class));
			break;
		case R.id.workroom_schedule_item:
			startActivity(new Intent(getActivity(),
					TeachScheduleActivity.class));
			break;
		case R.id.workroom_order_item:
			startActivity(new Intent(getActivity(), OrderListActivity.class));
			break;
		}
	}

}
