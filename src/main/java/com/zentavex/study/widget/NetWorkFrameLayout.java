package com.zentavex.study.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zentavex.iaskuseniorgeography.R;

/**
 * A frame around a content view (its children in the layout) that can lay a loading, load-fail or
 * no-data view over it. reset() takes them away and shows the content again.
 */
public class NetWorkFrameLayout extends FrameLayout {

	private View loadingView;
	private View loadFailView;
	private View noDataView;

	public NetWorkFrameLayout(Context context) {
		super(context);
	}

	public NetWorkFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NetWorkFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Adds the three overlay views (hidden) on top of the content; once. */
	public void initLoadView() {
		// A non-null loadingView marks that all three overlays exist. Every public method calls
		// this first, so none of them finds an overlay null, and repeated calls add nothing.
		if (loadingView != null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// attachToRoot false applies this frame's layout params without adding the view. The
		// addView calls below then put each overlay after the content, which draws it on top.
		loadingView = inflater.inflate(R.layout.core_net_loading, this, false);
		loadFailView = inflater.inflate(R.layout.core_net_fail, this, false);
		noDataView = inflater.inflate(R.layout.core_net_nodata, this, false);
		addView(loadingView);
		addView(loadFailView);
		addView(noDataView);
		loadingView.setVisibility(View.GONE);
		loadFailView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
	}

	public void showLoading() {
		initLoadView();
		loadFailView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * This leaves the content as it is. After a fail or no-data overlay, use reset() to show the
	 * content again.
	 */
	public void dismissLoading() {
		initLoadView();
		loadingView.setVisibility(View.GONE);
	}

	/** Hides the content behind the load-fail view. */
	public void showLoadFail(int type) {
		showOverlay(loadFailView);
	}

	/** Hides the content behind the no-data view. */
	public void showNoDataView() {
		showOverlay(noDataView);
	}

	/** Takes the overlays away and shows the content again. */
	public void reset() {
		initLoadView();
		loadingView.setVisibility(View.GONE);
		loadFailView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		setContentVisibility(View.VISIBLE);
	}

	private void showOverlay(View overlay) {
		initLoadView();
		loadingView.setVisibility(View.GONE);
		loadFailView.setVisibility(overlay == loadFailView ? View.VISIBLE : View.GONE);
		noDataView.setVisibility(overlay == noDataView ? View.VISIBLE : View.GONE);
		// INVISIBLE rather than GONE keeps the content's size, so the frame does not shrink around
		// the overlay.
		setContentVisibility(View.INVISIBLE);
	}

	private void setContentVisibility(int visibility) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Overlays are told apart by identity. Every other child counts as content.
			if (child != loadingView && child != loadFailView && child != noDataView) {
				child.setVisibility(visibility);
			}
		}
	}
}
