/*
 * Sends real HTTP requests through RequestHelper to a StubServer on port 18080, which is started
 * before each test and stopped after it. Recorder stores the last argument of each listener
 * callback. send fires one request, checks that onStart received the URL, then polls until a reply
 * or an error arrives. Each poll idles the main looper, so callbacks posted to the main thread
 * run. The failing test stops the server first, so the connection is refused.
 */
package com.zentavex.study.core;

import static org.junit.Assert.*;

import android.app.Application;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.error.VolleyError;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.callback.ResponseListener;
import com.zentavex.study.common.request.RequestHelper;
import com.zentavex.study.model.MessageCount;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** RequestHelper against the stand-in server: replies reach onResponse, a refused connection onErrorResponse. */
@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {
	/**
	 * Set to null by the refused-connection test after it stops the server, so tearDown does not
	 * stop it twice.
	 */
	private StubServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Holds only the latest call of each kind. Fields are written during idleMainLooper and read
	 * afterwards on the same test thread.
	 */
	static class Recorder<T> implements ResponseListener<T> {
		String started;
		ReturnData<T> reply;
		VolleyError error;

		public void onStart(String msg) { started = msg; }
		public void onResponse(ReturnData<T> returnData) { reply = returnData; }
		public void onErrorResponse(VolleyError e) { error = e; }
	}

	@Before
	public void setUp() {
		server = StubServer.start(18080);
	}

	@After
	public void tearDown() {
		if (server != null) server.stop();
	}

	private <T> Recorder<T> send(String url, Type type, Map<String, String> params) throws InterruptedException {
		Recorder<T> r = new Recorder<T>();
		RequestHelper.sendRequest(app, url, r, type, params);
		assertEquals(url, r.started);
		// Polls at most 100 times at 50 ms each, about 5 seconds. If nothing arrives, both fields
		// stay null and the caller's assertions see that.
		for (int i = 0; i < 100 && r.reply == null && r.error == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		return r;
	}

	@Test
	public void repliesReachOnResponse() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.USERNAME, "student01");
		params.put(ParamKeys.PASSWORD, "123456");
		Recorder<UserDetail> login = send(ApiUrls.LOGIN, UserDetail.class, params);
		assertNull(login.error);
		assertTrue(login.reply.isSuccess());
		assertEquals(101, login.reply.getData().getUser().getUid());
		assertEquals(2, login.reply.getData().getUser().getUser_type());

		// The same params map is reused with only the password changed.
		params.put(ParamKeys.PASSWORD, "wrong");
		Recorder<UserDetail> refused = send(ApiUrls.LOGIN, UserDetail.class, params);
		// A rejected login still arrives through onResponse as a code-400 reply, not through
		// onErrorResponse.
		assertEquals(400, refused.reply.code);
		assertEquals("用户名或密码错误", refused.reply.msg);

		// once a user is set, its uid goes along: student01 has 1 system and 2 course messages
		BaseApplication.getApplication().setUserDetail(login.reply.getData());
		// The TypeReference keeps the element type, so rows are parsed as MessageCount rather than
		// left as JSONObject.
		Type counts = new TypeReference<ArrayList<MessageCount>>() {}.getType();
		Recorder<ArrayList<MessageCount>> messages = send(ApiUrls.MESSAGE_COUNT, counts, new HashMap<String, String>());
		// getCount holds a string, so the counts are compared as "1" and "2".
		assertEquals("1", messages.reply.getData().get(0).getCount());
		assertEquals("2", messages.reply.getData().get(1).getCount());
	}

	@Test
	public void refusedConnectionReachesOnErrorResponse() throws Exception {
		// Stopped before sending and set to null, so tearDown skips a second stop.
		server.stop();
		server = null;
		Recorder<UserDetail> r = send(ApiUrls.LOGIN, UserDetail.class, new HashMap<String, String>());
		assertNull(r.reply);
		assertNotNull(r.error);
	}
}
