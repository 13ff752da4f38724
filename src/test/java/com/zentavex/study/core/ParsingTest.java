/*
 * Checks how server replies are parsed and how the three AppUtil.checkData overloads react to
 * them, using a real NetWorkFrameLayout under Robolectric. setUp builds a frame that wraps one
 * plain View and then calls initLoadView. The checkData tests can then read that View's visibility
 * to tell whether the no-data view covers it. The reply helper builds ReturnData objects directly,
 * so checkData is tested apart from JSON parsing. Toast checks read only the latest toast from
 * ShadowToast, so each check must follow the call that should raise it.
 */
package com.zentavex.study.core;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.TextItem;
import com.zentavex.study.model.User;
import com.zentavex.study.util.AppUtil;
import com.zentavex.study.util.ReturnDataParser;
import com.zentavex.study.widget.NetWorkFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** ReturnDataParser on the server's reply shapes, and the three AppUtil.checkData overloads. */
@RunWith(RobolectricTestRunner.class)
public class ParsingTest {
	/**
	 * Context, frame and content view are rebuilt before every test, so one test's visibility or
	 * toast changes do not reach another.
	 */
	private Context context;
	private NetWorkFrameLayout frame;
	private View content;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		frame = new NetWorkFrameLayout(context);
		content = new View(context);
		frame.addView(content);
		// Called after addView, so the content child is already inside the frame when the load
		// views are set up.
		frame.initLoadView();
	}

	@Test
	public void parsesPagedObjectAndErrorReplies() {
		// Paged shape: data is an object holding lists and total. The parser puts lists into
		// getData and total into getTotal, so this gives total 7 although only 2 rows arrive.
		ReturnData<List<TextItem>> paged = ReturnDataParser.parseJson(
				"{\"code\":200,\"msg\":\"ok\",\"data\":{\"lists\":[{\"id\":1,\"text\":\"小学\"},{\"id\":3,\"text\":\"高中\"}],\"total\":7}}",
				new TypeReference<List<TextItem>>() {}.getType());
		assertTrue(paged.isSuccess());
		assertEquals(7, paged.getTotal());
		assertEquals(2, paged.getData().size());
		assertEquals("高中", paged.getData().get(1).getText());

		// Data is a plain object with no total field, so getTotal stays at its default of 0.
		ReturnData<User> plain = ReturnDataParser.parseJson(
				"{\"code\":200,\"msg\":\"ok\",\"data\":{\"uid\":5,\"nick\":\"小明\",\"user_type\":1}}", User.class);
		assertEquals(5, plain.getData().getUid());
		assertEquals("小明", plain.getData().getNick());
		assertEquals(0, plain.getTotal());

		// A reply without a data key still fills code and msg. Code 400 makes isSuccess false and
		// getData null.
		ReturnData<User> error = ReturnDataParser.parseJson("{\"code\":400,\"msg\":\"用户名或密码错误\"}", User.class);
		assertFalse(error.isSuccess());
		assertEquals(400, error.code);
		assertEquals("用户名或密码错误", error.msg);
		assertNull(error.getData());

		// With no type argument, data stays a fastjson JSONObject, which is why the test casts it
		// before reading a field.
		ReturnData<Object> untyped = ReturnDataParser.parseJson("{\"code\":200,\"msg\":\"ok\",\"data\":{\"a\":1}}");
		assertEquals(1, ((JSONObject) untyped.getData()).getIntValue("a"));
	}

	/**
	 * Builds a ReturnData by hand with the given code, message and data.
	 */
	private static <T> ReturnData<T> reply(int code, String msg, T data) {
		ReturnData<T> r = new ReturnData<T>();
		r.code = code;
		r.msg = msg;
		r.setData(data);
		return r;
	}

	@Test
	public void checkDataByPage() {
		// A non-success code returns false and shows the server's msg as a toast.
		assertFalse(AppUtil.checkData(context, reply(500, "出错了", null), frame, 1));
		assertEquals("出错了", ShadowToast.getTextOfLatestToast());
		// first page without rows: the no-data view covers the content
		assertFalse(AppUtil.checkData(context, reply(200, "ok", new ArrayList<TextItem>()), frame, 1));
		assertEquals(View.INVISIBLE, content.getVisibility());
		// a later page without rows still counts
		assertTrue(AppUtil.checkData(context, reply(200, "ok", new ArrayList<TextItem>()), frame, 2));
		assertTrue(AppUtil.checkData(context, reply(200, "ok", new ArrayList<>(List.of(new TextItem()))), frame, 1));
	}

	@Test
	public void checkDataByOffset() {
		// With a null msg, the failure toast falls back to a fixed default text instead of the
		// server message.
		assertFalse(AppUtil.checkData(context, reply(500, null, null), frame, 0L));
		assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertFalse(AppUtil.checkData(context, reply(200, "ok", new ArrayList<TextItem>()), frame, 0L));
		assertEquals(View.INVISIBLE, content.getVisibility());
		// An empty list at a non-zero offset (25 here) returns false and shows the no-more-data
		// toast instead of the no-data view.
		assertFalse(AppUtil.checkData(context, reply(200, "ok", new ArrayList<TextItem>()), frame, 25L));
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		// rows arriving take the no-data view away
		assertTrue(AppUtil.checkData(context, reply(200, "ok", new ArrayList<>(List.of(new TextItem()))), frame, 0L));
		assertEquals(View.VISIBLE, content.getVisibility());
	}

	@Test
	public void checkDataPlain() {
		// The plain overload returns false on a non-success code even when data is present, and it
		// toasts msg.
		assertFalse(AppUtil.checkData(context, reply(403, "无权限", "x")));
		assertEquals("无权限", ShadowToast.getTextOfLatestToast());
		// On success any non-null data passes, even an empty list. Only null data (next line)
		// fails.
		assertTrue(AppUtil.checkData(context, reply(200, "ok", new ArrayList<TextItem>())));
		assertFalse(AppUtil.checkData(context, reply(200, "ok", null)));
	}
}
