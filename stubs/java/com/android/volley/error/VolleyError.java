// Stand-in for the VolleyPlus fork's com.android.volley.error.VolleyError: the served Volley's
// com.android.volley.VolleyError under the fork's package.
package com.android.volley.error;

import com.android.volley.NetworkResponse;

public class VolleyError extends com.android.volley.VolleyError {

    public VolleyError() {
    }

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }

    public VolleyError(NetworkResponse response) {
        super(response);
    }
}
