/*
 * Html.ImageGetter that answers every image url with a new empty BitmapDrawable, so no image
 * content is fetched or drawn.
 */
package com.zentavex.study.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

public class HtmlImageGetter implements Html.ImageGetter {

	private Context context;

	public HtmlImageGetter(Context context) {
		this.context = context;
	}

	@Override
	public Drawable getDrawable(String url) {
		return new BitmapDrawable();
	}

}
