package com.zentavex.study.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.zentavex.study.AppDataStore;
import com.zentavex.study.BaseApplication;

/**
 * Base of the teacher-search and workroom fragments.
 * app, appDataStore and dataStore are the one application object.
 */
public class BaseFragment extends Fragment {

	/**
	 * Three names for one application object. All three are null before onAttach.
	 */
	public BaseApplication app;
	public AppDataStore appDataStore;
	public AppDataStore dataStore;

	public View contentView;
	public View rootView;

	public Dialog loadingDialog;

	public BaseFragment() {
		super();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		app = (BaseApplication) activity.getApplication();
		appDataStore = app;
		dataStore = app;
	}

	/** Creates loadingDialog (once), showing "加载中…". */
	public void initLoadingDialog() {
		if (loadingDialog == null) {
			// getActivity() is null while the fragment is detached, so call this only while
			// attached.
			loadingDialog = BaseActivity.createLoadingDialog(getActivity());
		}
	}

	public void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
}
