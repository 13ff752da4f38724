/*
 * Shows the teacher list with pull-to-refresh in both directions and loads it from the server one
 * page at a time. The view is inflated and the first page requested only once; later calls reuse
 * the same view. taskGetData sends the current pageIndex, TeacherListCallback fills teachers and
 * totalCount, and the refresh listener moves pageIndex before calling taskGetData again.
 */
package com.zentavex.study.activity.teacher;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.common.request.RequestHelper;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 列表显示
public class TeacherListFragment extends BaseFragment {
	/**
	 * Message code that the pull-up listener posts when no page is left; TeacherListHandler
	 * handles it.
	 */
	static final int MSG_NO_MORE = 1;
	private View rootView;
	PullToRefreshListView listView;
	TeacherListAdapter adapter;
	List<TeacherDetail> teachers;
	/**
	 * The server's total row count from the last accepted answer; the pull-up listener compares it
	 * with pageIndex * 10.
	 */
	int totalCount;
	NetWorkFrameLayout netFrame;
	/**
	 * 1-based page of the latest request. The refresh listener sets it, and the callback rolls it
	 * back when a later page fails.
	 */
	int pageIndex = 1;
	/**
	 * Created with the fragment, so it is bound to the looper of the thread that constructs the
	 * fragment.
	 */
	Handler handler = new TeacherListHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// rootView survives view recreation, so a later onCreateView neither reloads data nor
		// rebinds listeners.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.teacher_list_fragment,
					container, false);
			initViews();
			taskGetData();
		}
		// A reused view may still be attached to its former parent, and a View can have only one
		// parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	public void taskGetData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.LIST_TYPE, ApiUrls.TEACHER_LIST_TYPE);
		// pageIndex must be set before this call, because the callbacks read it again when the
		// answer arrives.
		params.put(ParamKeys.PAGE_INDEX, String.valueOf(pageIndex));
		RequestHelper.sendRequest(getActivity(), ApiUrls.TEACHER_LIST,
				new TeacherListCallback(this), new TeacherListType(this).getType(),
				params);
	}

	private void initViews() {
		netFrame = UIUtil.find(rootView,
				R.id.net_framelayout);
		netFrame.initLoadView();
		listView = UIUtil.find(rootView,
				R.id.teacher_listview);
		teachers = new ArrayList<TeacherDetail>();
		// The adapter shares this list instance, so changing the list in place and then calling
		// notifyDataSetChanged refreshes the rows.
		adapter = new TeacherListAdapter(getActivity(), teachers);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TeacherListItemClickListener(this));
		// BOTH enables pull-down to reload page 1 and pull-up to load the next page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new TeacherListRefreshListener(this));
	}
}
