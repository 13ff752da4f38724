package com.zentavex.study.activity;

/**
 * Base of the question-board fragments: onResumeAndVisiable() runs when the fragment is both resumed and
 * visible to the user (as a page of a pager or a tab).
 */
public class BaseVisibleFragment extends BaseFragment {

	public BaseVisibleFragment() {
		super();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Covers the order where visibility was set first and the resume came after it.
		if (getUserVisibleHint()) {
			onResumeAndVisiable();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// setUserVisibleHint can arrive before the fragment is resumed, or even created.
		// isResumed() drops those calls, and onResume picks them up later.
		if (isVisibleToUser && isResumed()) {
			onResumeAndVisiable();
		}
	}

	/** Called each time the fragment is resumed while visible, or becomes visible while resumed. */
	public void onResumeAndVisiable() {
	}
}
