package com.zentavex.study.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorgeography.R;

/**
 * A title bar: a back button on the left (it closes the hosting activity), the title in the
 * centre and an optional image button on the right.
 */
public class TitleBarView extends RelativeLayout {

	private View leftImage;
	private TextView centerText;
	private ImageView rightImage;

	public TitleBarView(Context context) {
		super(context);
		init();
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// attachToRoot true makes the layout's views children of this bar, so the findViewById
		// calls below find them.
		LayoutInflater.from(getContext()).inflate(R.layout.title_bar, this, true);
		setBackgroundResource(R.color.title_bar_bg);
		leftImage = findViewById(R.id.titlebar_left_image);
		centerText = (TextView) findViewById(R.id.titlebar_center_text);
		rightImage = (ImageView) findViewById(R.id.titlebar_right_image);
		leftImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity activity = findActivity();
				if (activity != null) {
					activity.finish();
				}
			}
		});
	}

	private Activity findActivity() {
		Context context = getContext();
		// A view's context can be a wrapper around the activity, so wrappers are unwrapped until
		// an Activity appears. When none does, this returns null and the back button does nothing.
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}

	public void setCenterText(int strRes) {
		centerText.setText(strRes);
	}

	/** Shows the right image; listener gets its clicks (the view's id is titlebar_right_image). */
	public void setRightImg(int imgRes, OnClickListener listener) {
		setRightImg(imgRes);
		rightImage.setOnClickListener(listener);
	}

	public void setRightImg(int imgRes) {
		rightImage.setImageResource(imgRes);
		rightImage.setVisibility(View.VISIBLE);
	}

	/** Hides the back button (for screens that are tabs). */
	public void disableLeftImageView() {
		leftImage.setVisibility(View.GONE);
	}
}
