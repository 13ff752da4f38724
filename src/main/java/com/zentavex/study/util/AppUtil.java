/*
 * Static helpers for screens and device info. The checkData overloads inspect a parsed ReturnData.
 * A code other than 200 toasts the server message. An empty result switches the NetWorkFrameLayout
 * to its no-data view or shows a toast, and the boolean tells the caller whether to bind the data.
 * The other methods read display, telephony, package and task information through the Context, and
 * most of them return null when the lookup fails.
 */
package com.zentavex.study.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.widget.NetWorkFrameLayout;

import java.util.ArrayList;

public class AppUtil {

    /**
     * 检测数据是否加载成功，并显示Toast提示
     *
     * @param context
     * @param resultData
     * @return 是否有数据
     */
    public static <T> boolean checkData(Context context, ReturnData<T> resultData, NetWorkFrameLayout frameLayout, int currentPage) {
        // Paged variant: the empty check runs only for the first page (currentPage 1 or less) and
        // only when a frameLayout is given, so an empty list on page 2 still returns true. An int
        // argument selects this overload over the long one.
        if (resultData.code != 200) {
            String msg = resultData.msg != null ? resultData.msg : context.getResources().getString(R.string.loading_fail);
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            return false;
        } else {
            if (currentPage <= 1 && frameLayout != null) {
                T data = resultData.getData();
                // && binds tighter than ||, so this reads as null OR (an ArrayList that is empty);
                // other collection types are never treated as empty.
                if (data == null || data instanceof ArrayList && ((ArrayList<T>) data).isEmpty()) {
                    frameLayout.showNoDataView();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检测数据是否加载成功，并显示Toast提示
     *
     * @param context
     * @param resultData
     * @return 是否有数据
     */
    public static <T> boolean checkData(Context context, ReturnData<T> resultData, NetWorkFrameLayout frameLayout, long start) {
        // Offset variant: start 0 means the first load, so empty data shows the no-data view, and
        // any other start toasts that there is no more data. Non-empty data calls reset on the
        // frame layout before returning true.
        if (resultData.code != 200) {
            String msg = resultData.msg != null ? resultData.msg : context.getResources().getString(R.string.loading_fail);
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            return false;
        } else {
            T data = resultData.getData();
            if (data == null || data instanceof ArrayList && ((ArrayList<T>) data).isEmpty()) {
                if (start == 0) {
                    if (frameLayout != null)
                        frameLayout.showNoDataView();
                } else if (start != 0) {
                    Toast.makeText(context, context.getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                }
                return false;
            } else if (frameLayout != null) {
                frameLayout.reset();
            }
        }
        return true;
    }


    /**
     * 检测数据是否加载成功，并显示Toast提示
     *
     * @param context
     * @param resultData
     * @return 是否有数据
     */
    public static <T> boolean checkData(Context context, ReturnData<T> resultData) {
        // Plain variant: it succeeds on code 200 with non-null data. An empty list counts as data,
        // and nothing is shown when data is null.
        if (resultData.code != 200) {
            String msg = resultData.msg != null ? resultData.msg : context.getResources().getString(R.string.loading_fail);
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            return false;
        } else {
            T data = resultData.getData();
            return data != null;
        }
    }

    /**
     * 获取屏幕分辨率
     */
    public static String getDisplays(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.widthPixels + ":" + dm.heightPixels;// 1080:1776
    }

    /**
     * 获取IMEI identification No.
     *
     * @return
     */
    public static String getIMEI(Context context) {
        // Stays null when the telephony service is unavailable; getDeviceId also needs the
        // phone-state permission.
        String imei = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            imei = tm.getDeviceId();
        }
        return imei;
    }

    /**
     * 获取系统版本
     *
     * @return
     */
    public static String getSysVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取版本号
     *
     * @return 应用当前版本号
     */
    public static String getVersion(Context context) {
        String versionName = null;
        // If the lookup fails, the stack trace is printed and null is returned.
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取包名
     *
     * @param context
     * @return
     */
    public static String getPackage(Context context) {
        String packageName = null;
        try {
            // Returns the grade string resource followed by the subject string resource.
            // isRunningForeground compares the top activity's package name against this value,
            // while getAppPackage reads the package name from PackageManager.
            packageName = context.getResources().getString(R.string.grade) + context.getResources().getString(R.string.subject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * 获取包名
     *
     * @param context
     * @return
     */
    public static String getAppPackage(Context context) {
        String packageName = null;
        try {
            // Reads the package name through PackageManager; the result is null if the lookup
            // throws.
            packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * 获取手机类型
     *
     * @return
     */
    public static String getMobilType() {
        return android.os.Build.MODEL;
    }

    /**
     * 判断软件是否在前台
     *
     * @return 是否在前台
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        // getRunningTasks(1) asks for at most one task, and its top activity is taken as the app
        // in front.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String currentPackageName = cn.getPackageName();
        // True only when that package name is non-empty and equals the value from getPackage.
        if (!TextUtils.isEmpty(currentPackageName)
                && currentPackageName.equals(getPackage(context))) {
            return true;
        }
        return false;
    }


}
