package com.zentavex.study.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.AppDataStore;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.widget.TitleBarView;

/**
 * Base of the app's activities: the application object, the loading dialogs, toasts, the title
 * bar and the joining of clickable views to onClick.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * null until BaseActivity.onCreate has run.
	 */
	public BaseApplication application;
	/** The same object as application. */
	public AppDataStore appDataStore;

	public Dialog loadingDialog;
	public Dialog dialog;

	public ViewLinker viewLinker = new ViewLinker();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast holds only while the manifest names BaseApplication as the application.
		application = (BaseApplication) getApplication();
		appDataStore = application;
		// After onCreate both dialogs exist, so callbacks can show them directly.
		initLoadingDialog();
	}

	@Override
	public void onClick(View v) {
	}

	/** Creates loadingDialog and dialog (once), each showing "加载中…". */
	public void initLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = createLoadingDialog(this);
		}
		if (dialog == null) {
			dialog = createLoadingDialog(this);
		}
	}

	/** A dialog showing "加载中…", for activities and fragments alike. */
	public static Dialog createLoadingDialog(Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getString(R.string.core_loading));
		// The back key still cancels the dialog; only touches outside it are ignored.
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/** Sets the centre text of the TitleBarView with id titlebar; its left image closes this screen. */
	public void initTitleBar(int strRes) {
		// Throws NullPointerException when the current layout has no view with id titlebar.
		TitleBarView titleBar = (TitleBarView) findViewById(R.id.titlebar);
		titleBar.setCenterText(strRes);
	}

	/** Dims the window while a popup is shown. */
	public void setBgDim_on() {
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		// Makes the whole window translucent, content included.
		attributes.alpha = 0.5f;
		getWindow().setAttributes(attributes);
	}

	/**
	 * Restores full opacity. Pair each setBgDim_on with this once the popup is dismissed.
	 */
	public void setBgDim_off() {
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.alpha = 1f;
		getWindow().setAttributes(attributes);
	}

	/**
	 * Joins the clicks of the content view's clickable views (android:clickable="true", with an id
	 * and no listener of their own) to the activity's onClick.
	 */
	public static class ViewLinker {
		/**
		 * An activity that is not a listener is left untouched. Only views present at the time of
		 * the call are linked, so call after setContentView.
		 */
		public void link(Activity activity) {
			if (activity instanceof View.OnClickListener) {
				link(activity.findViewById(android.R.id.content), (View.OnClickListener) activity);
			}
		}

		private void link(View view, View.OnClickListener listener) {
			// A view with its own listener keeps it, but its children are still walked.
			if (view.isClickable() && view.getId() != View.NO_ID && !view.hasOnClickListeners()) {
				view.setOnClickListener(listener);
			}
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				for (int i = 0; i < group.getChildCount(); i++) {
					link(group.getChildAt(i), listener);
				}
			}
		}
	}
}
