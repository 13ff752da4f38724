/*
 * Static helpers: a blocking HTTP call that asks a remote api for a converted url, simple alert
 * dialogs and toasts, empty checks, Base64 and URL encoding, time and date formatting, bitmap
 * scaling and recycling, and a weekday lookup. The only state the helpers share is the lazily
 * built weekday map. The date methods take seconds since the epoch and multiply by 1000 for
 * java.util.Date, so they follow the default time zone.
 */
package com.zentavex.study.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zentavex.study.model.ExamQuestion;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 
 * @描述：通用工具类
 */
public class CommonUtil {
	/**
	 * 通过接口转换链接
	 * 
	 * @param url
	 * @return
	 */
	public static String getLowUrl(String url) {
		// Runs synchronously on the calling thread, so it must not be called on the Android main
		// thread. A non-200 status, an empty entity or any exception yields null.
		String result = null;
		// The target url is encoded, so its own & and ? stay inside the url parameter.
		url = "http://oeeee.cc/api.ashx?url=" + encodeString(url);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		try {
			HttpResponse response = httpClient.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					result = EntityUtils.toString(entity);
				}
			}
		} catch (Exception e) {

		} finally {
			// The connection manager is shut down on every path, whether the call succeeds or
			// fails, which releases the client's connections.
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * 无数据提醒对话框
	 * 
	 * @param mContext
	 */
	public static void showNoDataDialog(Context mContext) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("暂无数据");
		builder.setPositiveButton("确定", null);
		builder.create().show();
	}

	/**
	 * 无数据搜索到提醒对话框
	 * 
	 * @param mContext
	 */
	public static void showNoSearchDialog(Context mContext) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("提示");
		builder.setMessage("此知识点的题目不存在");
		builder.setPositiveButton("确定", null);
		builder.create().show();
	}

	/**
	 * 显示短吐司(string)
	 * 
	 * @param mContext
	 * @param text
	 */
	public static void showText(Context mContext, String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示短吐司(id)
	 * 
	 * @param mContext
	 * @param strId
	 */
	public static void showText(Context mContext, int strId) {
		Toast.makeText(mContext, strId, Toast.LENGTH_SHORT).show();
	}

	public static boolean isEmptyEt(EditText et) {
		// A null EditText or text that is only whitespace counts as empty.
		if (et == null || "".equals(et.getText().toString().trim())) {
			return true;
		}
		return false;
	}

	public static boolean isNullArr(String[] array) {
		if (array == null || array.length == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Shallow copy: only the map is new, and the value objects are shared with the source. The
	 * result is always a HashMap, whatever type the input map is.
	 */
	public static Map<String, Object> cloneMap(Map<String, Object> map) {
		// 获取键值对集合
		Set<Entry<String, Object>> entrySet = map.entrySet();
		// 创建新集合
		Map<String, Object> otherMap = new HashMap<String, Object>();
		// 遍历原map的entry元素，放入新的map中
		for (Entry<String, Object> entry : entrySet) {
			String key = entry.getKey();
			Object value = entry.getValue();
			otherMap.put(key, value);
		}
		return otherMap;
	}

	/**
	 * 判断某个包是否安装
	 * 
	 * @return true or false
	 */
	public static boolean containsApp(Context mContext, String packagename) {
		try {
			// A missing package raises NameNotFoundException, which maps to false, the same as a
			// null result.
			if (mContext.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES) == null)
				return false;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	/**
	 * Base64解码(gbk)
	 * 
	 * @param content
	 * @return
	 */
	public static String decodeStringGBK(String content) {
		// Base64.decode throws IllegalArgumentException on malformed input, and that is not caught
		// here. If the charset were rejected, the original Base64 text would be returned.
		byte[] bytes = Base64.decode(content, Base64.DEFAULT);
		try {
			content = new String(bytes, "gbk");
		} catch (UnsupportedEncodingException e) {
		}
		return content;
	}

	/**
	 * URL编码(utf-8)
	 * 
	 * @param content
	 * @return
	 */
	public static String encodeString(String content) {
		try {
			content = URLEncoder.encode(content, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return content;
	}
	
	public static String encodeUri(String content){
		try {
			// Works like encodeString but turns %2F and %3A back into / and :, so a full url keeps
			// its path separators and scheme colon. Spaces still become +.
			content = URLEncoder.encode(content, "utf-8").replace("%2F", "/").replace("%3A", ":");
		} catch (UnsupportedEncodingException e) {
		}
		return content;
	}

	public static String parseTime(String time) {
		String times = "";
		int minutes = 0;
		// The input is a count of seconds as text; a non-numeric value throws
		// NumberFormatException. Hours are fixed as 00: for 3725, minutes are (3725/60)%60 = 2 and
		// seconds are 5, so the result is 00:02:05.
		int totalSeconds = Integer.parseInt(time);
		minutes = (totalSeconds / 60) % 60;
		if (minutes < 10) {
			times = "0" + minutes;
		} else {
			times = minutes + "";
		}
		int seconds = 0;
		seconds = totalSeconds % 60;
		String secondsText = "";
		if (seconds < 10) {
			secondsText = "0" + seconds;
		} else {
			secondsText = seconds + "";
		}
		times = "00:" + times + ":" + secondsText;
		return times;
	}

	/**
	 * Base64解码（utf-8）
	 * 
	 * @param content
	 * @return
	 */
	public static String decodeStringUTF8(String content) {
		byte[] bytes = Base64.decode(content, Base64.DEFAULT);
		try {
			content = new String(bytes, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return content;
	}

	public static Bitmap getScaledBitmap(Bitmap bitmap, int width) {
		// Keeps the aspect ratio at the requested width: a 200x100 bitmap scaled to 400 gives
		// scale 0.5 and height 200. The input bitmap is recycled, so callers must not draw it
		// afterwards; filtering is off.
		int bitm_w = bitmap.getWidth();
		int bitm_h = bitmap.getHeight();
		float scale = (float) bitm_h / bitm_w;
		bitm_w = width;
		bitm_h = Math.round(scale * width);
		Bitmap bm = Bitmap.createScaledBitmap(bitmap, bitm_w, bitm_h, false);
		bitmap.recycle();
		return bm;
	}

	/**
	 * 给TextView设置左图标
	 * 
	 * @param mContext
	 * @param resId
	 * @param textView
	 */
	public static void setTextDrawableLeft(Context mContext, int resId, TextView textView) {
		if (resId != 0) {
			// setCompoundDrawables uses the drawable's bounds as they stand, so the bounds are set
			// to the minimum size first. A resId of 0 clears all four drawables.
			Drawable drawable = mContext.getResources().getDrawable(resId);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
			textView.setCompoundDrawables(drawable, null, null, null);
		} else {
			textView.setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * 判断是否为空
	 * 
	 * @param str
	 */
	public static boolean isNull(String str) {
		// Only null and the empty string count; unlike isEmptyEt, whitespace is not trimmed.
		return str == null || "".equals(str);
	}

	public static ExamQuestion getNewExamQuestion() {
		ExamQuestion question = new ExamQuestion();
		question.setId(-1);
		return question;
	}

	public static void recyleBitmap(Bitmap bitmap) {
		if (bitmap != null)
			bitmap.recycle();
	}

	public static String getMonthDate(long date) {
		// Gives the month without a leading zero, so a time in March gives 3.
		SimpleDateFormat formatter = new SimpleDateFormat("M");
		return formatter.format(new Date(date * 1000L));
	}
	
	public static String getMDDate(long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
		return formatter.format(new Date(date * 1000L));
	}
	
	public static String getMDHSDate(long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
		return formatter.format(new Date(date * 1000L));
	}
	
	public static String getYMDSDate(long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		return formatter.format(new Date(date * 1000L));
	}
	
	public static String getMDSDate(long date) {
		SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
		return formatter.format(new Date(date * 1000L));
	}
	
	private static HashMap<Integer, String> weekNames;

	public static String getWeekByTime(long time) {
		// Built on first use and kept for later calls.
		if (weekNames == null) {
			// Calendar.DAY_OF_WEEK: 1 为星期日
			weekNames = new HashMap<Integer, String>();
			weekNames.put(1,"星期日");
			weekNames.put(2,"星期一");
			weekNames.put(3,"星期二");
			weekNames.put(4,"星期三");
			weekNames.put(5,"星期四");
			weekNames.put(6,"星期五");
			weekNames.put(7,"星期六");
		}
		Calendar calendar = Calendar.getInstance();
		// DAY_OF_WEEK runs from 1 for Sunday to 7, matching the keys above, and uses the default
		// time zone.
		calendar.setTimeInMillis(time * 1000L);
		int day = calendar.get(Calendar.DAY_OF_WEEK);
		return weekNames.get(day);
	}

}
