/*
 * Sets up the shared Universal Image Loader so that an empty address shows the default avatar, and
 * keeps one manager per application context. The setup runs in the constructor, and only
 * getInstance calls it, so getInstance must run before any image is loaded.
 */
package com.zentavex.study.common.request;

import android.content.Context;

import com.zentavex.iaskuseniorgeography.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Holds the app's image loader, initialised once for the application; an empty address shows
 * the default avatar.
 */
public class AppImageManager {

	private static AppImageManager instance;

	private final Context context;

	private AppImageManager(Context context) {
		this.context = context;
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Destroying the loader first lets the new configuration replace the earlier one.
		if (imageLoader.isInited()) {
			imageLoader.destroy();
		}
		imageLoader.init(new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(
				new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_avatar).build()).build());
	}

	public static synchronized AppImageManager getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		// A different application context rebuilds the manager and so repeats the loader setup.
		if (instance == null || instance.context != appContext) {
			instance = new AppImageManager(appContext);
		}
		return instance;
	}

	public ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}
}
