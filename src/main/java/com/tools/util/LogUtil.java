package com.tools.util;

import android.util.Log;

/**
 * Debug logging under one tag.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    /**
     * Logs at debug level under the fixed tag "LogUtil".
     */
    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
