package com.zentavex.study.common.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.AppDataStore;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.model.User;
import com.zentavex.study.util.ReturnDataParser;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's requests: a form POST to the api_base setting joined with the url. The reply is
 * parsed by ReturnDataParser into the given type.
 */
public class RequestHelper {

	/**
	 * Fifteen seconds per attempt; with no retries this is the whole wait before onErrorResponse.
	 */
	private static final int TIMEOUT_MS = 15000;

	/**
	 * Built from the application context; when that context changes, the old queue's dispatchers
	 * are stopped before a new queue replaces it.
	 */
	private static RequestQueue requestQueue;
	private static Context queueContext;

	private static synchronized RequestQueue getRequestQueue(Context context) {
		Context appContext = context.getApplicationContext();
		if (requestQueue == null || queueContext != appContext) {
			if (requestQueue != null) {
				requestQueue.stop();
			}
			requestQueue = Volley.newRequestQueue(appContext);
			queueContext = appContext;
		}
		return requestQueue;
	}

	/**
	 * listener.onStart(url) runs at once; then, on the main thread, onResponse with the parsed
	 * reply or onErrorResponse when no reply came. The logged-in user's id goes along as "uid"
	 * unless params already hold it.
	 */
	public static <T> void sendRequest(Context context, String url, final ResponseListener<T> listener,
			final Type type, Map<String, String> params) {
		listener.onStart(url);
		// A copy, so adding uid leaves the caller's map unchanged; params must not be null, as the
		// HashMap copy constructor throws on null.
		final Map<String, String> form = new HashMap<String, String>(params);
		User user = AppDataStore.getUser();
		// A visitor has uid 0 and so sends no uid; a uid already in params is kept as given.
		if (user != null && user.getUid() > 0 && !form.containsKey(ParamKeys.USER_ID)) {
			form.put(ParamKeys.USER_ID, String.valueOf(user.getUid()));
		}
		// The two parts are joined with no separator, so the slash must be in one of them.
		String fullUrl = context.getString(R.string.api_base) + url;
		StringRequest request = new StringRequest(Request.Method.POST, fullUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String reply) {
				listener.onResponse(ReturnDataParser.<T>parseJson(reply, type));
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The error is wrapped in the other VolleyError type that the listener takes.
				listener.onErrorResponse(new com.android.volley.error.VolleyError(error));
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				// The same map on every call; it is complete before the request is queued.
				return form;
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				// JSON replies are UTF-8 unless the server names another charset.
				try {
					String reply = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
					return Response.success(reply, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					// An unknown charset name in the headers ends in onErrorResponse.
					return Response.error(new VolleyError(e));
				}
			}
		};
		// A POST may change data on the server, so it is sent once and given time to answer.
		request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
		getRequestQueue(context).add(request);
	}
}
