/*
 * Shows the first-launch welcome pages in a ViewPager with a row of page dots. Paging to the last
 * page, or tapping the join-in button, leaves for the main or login screen. selectDot keeps
 * exactly one dot disabled, and currentPage tracks it.
 */
package com.zentavex.study.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页， 介绍APP功能
 */
public class WelcomeActivity extends BaseActivity {

	public ViewPager viewPager;
	private List<View> pageViews;
	private ImageView[] dotViews;
	private ImageView joinInButton;
	private int currentPage;
	/**
	 * The default page is counted from 1, so initDots converts it to index 0.
	 */
	private static final int DEFAULT_PAGE = 1;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.welcome);
		initPages();
		initDots();

	}

	private void initPages() {

		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		this.joinInButton = (ImageView) this
				.findViewById(R.id.welcome_join_in);
		pageViews = new ArrayList<View>();

		LayoutInflater inflater = getLayoutInflater();
		View view_one = inflater.inflate(R.layout.welcome_one, null);
		View view_two = inflater.inflate(R.layout.welcome_two, null);
		View view_three = inflater.inflate(R.layout.welcome_three, null);
		View view_four = inflater.inflate(R.layout.welcome_four, null);
		// The fifth page only marks the end: selecting it calls enterApp at once.
		View view_five = inflater.inflate(R.layout.login_layout, null);

		pageViews.add(view_one);
		pageViews.add(view_two);
		pageViews.add(view_three);
		pageViews.add(view_four);
		pageViews.add(view_five);

		viewPager.setAdapter(new GuidePagerAdapter(pageViews));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new PageChangeListener());

		// The join-in button gives a second way into the app that does not require paging to the
		// end.
		this.joinInButton.setOnClickListener(new JoinInClickListener(this));
	}

	private void initDots() {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.welcome_dots);

		// R.id.welcome_dots must hold at least as many child ImageViews as there are pages, here
		// five, or a dot lookup below returns null.
		dotViews = new ImageView[pageViews.size()];

		for (int i = 0; i < pageViews.size(); i++) {
			dotViews[i] = (ImageView) linearLayout.getChildAt(i);
			dotViews[i].setEnabled(true);
		}

		currentPage = DEFAULT_PAGE - 1;
		// A disabled dot marks the current page; the other dots stay enabled.
		dotViews[currentPage].setEnabled(false);

	}

	public class GuidePagerAdapter extends PagerAdapter {

		private List<View> views;

		public GuidePagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page object is the view itself, which is why isViewFromObject compares by
			// identity.
			container.addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// With five pages, position 4 leaves the screen; positions 0 to 3 move the dot.
			if (position == pageViews.size() - 1) {
				enterApp();
			} else {
				selectDot(position);
			}

		}
	}

	private void selectDot(int position) {

		// Out-of-range positions and reselecting the current page leave the dots unchanged.
		if (position < 0 || position > pageViews.size() - 1
				|| currentPage == position) {
			return;
		}

		dotViews[position].setEnabled(false);
		dotViews[currentPage].setEnabled(true);

		currentPage = position;
	}

	final void enterApp() {
		// Stored before leaving, so SplashRunnable skips the welcome pages on later launches.
		application.setShareValues(ApiKeys.WELCOME_SHOWN, true);
		Intent intent = new Intent();
		// Only the login flag is checked here; a visitor who has not logged in is sent to the
		// login screen.
		if (application.getShareBooleanValues(ApiKeys.LOGGED_IN)) {
			intent.setClass(WelcomeActivity.this, MainActivity.class);
		} else {
			intent.setClass(WelcomeActivity.this, LoginActivity.class);
			intent.putExtra("From", 1);
		}
		startActivity(intent);

		finish();
	}

}
