/*
 * Copies the tab host's selected index into MainActivity.currentTabIndex whenever the tab changes.
 */
package com.zentavex.study.activity.main;

class TabChangeListener implements android.widget.TabHost.OnTabChangeListener {

	final MainActivity activity;

	TabChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		activity.currentTabIndex = activity.tabHost.getCurrentTab();
	}

}
