/*
 * Request callbacks: onStart gets the url, then onResponse gets the parsed ReturnData or
 * onErrorResponse gets the Volley error.
 */
package com.zentavex.study.callback;

import com.android.volley.error.VolleyError;
import com.zentavex.study.model.ReturnData;

public interface ResponseListener<T> {
	public void onStart(String url);

	public void onResponse(ReturnData<T> returnData);

	public void onErrorResponse(VolleyError error);
}
