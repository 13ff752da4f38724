package com.zentavex.study.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.zentavex.study.common.request.AppImageManager;

/**
 * Shows a small picture; a click opens the big one in a dialog (a click on it closes it).
 */
public class ClickImageView extends ImageView implements View.OnClickListener {

	private String url;

	public ClickImageView(Context context) {
		super(context);
	}

	public ClickImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClickImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Loads small into this view and keeps url (the big picture) for the click. */
	public void setImage(String small, String url) {
		this.url = url;
		AppImageManager.getInstance(getContext()).getImageLoader().displayImage(small, this);
		// The listener is set only here, so before setImage is called a click does nothing.
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		final Dialog dialog = new Dialog(getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ImageView bigImage = new ImageView(getContext());
		// With a wrap_content height, this keeps the picture's aspect ratio at full width.
		bigImage.setAdjustViewBounds(true);
		// The dialog starts with the small picture, so it is not empty while the big one loads.
		bigImage.setImageDrawable(getDrawable());
		bigImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(bigImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		AppImageManager.getInstance(getContext()).getImageLoader().displayImage(url, bigImage);
		dialog.show();
	}
}
