// Stand-in for the app's backend server, which cannot be had here. A small HTTP server on the
// JDK's com.sun.net.httpserver that answers the app's requests (POSTed form parameters, JSON
// replies {"code":200,"msg":"ok","data":{...}}) from the data in seed.json beside it, which it
// reloads on every start. It keeps what the app saves until it is stopped.
package com.zentavex.study.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zentavex.study.model.ActivityDetail;
import com.zentavex.study.model.ActivityInfo;
import com.zentavex.study.model.Answer;
import com.zentavex.study.model.AnswerDetail;
import com.zentavex.study.model.Ask;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.AskPic;
import com.zentavex.study.model.AuthImage;
import com.zentavex.study.model.ImageFile;
import com.zentavex.study.model.MessageCount;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.model.Position;
import com.zentavex.study.model.Status;
import com.zentavex.study.model.TeachCourseBooking;
import com.zentavex.study.model.TeachSubject;
import com.zentavex.study.model.Teacher;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.model.TeacherType;
import com.zentavex.study.model.TextItem;
import com.zentavex.study.model.Tutor;
import com.zentavex.study.model.TutorDetail;
import com.zentavex.study.model.User;
import com.zentavex.study.model.UserDetail;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class StubServer {
	private static final int PAGE = 10;

	/** A reply that is not a success: code and msg, no data. */
	static class Refusal extends RuntimeException {
		final int code;

		Refusal(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	private final HttpServer http;
	private Path files;                    // made at the first image upload

	// Reference tables (from the seed)
	private final Map<Integer, TextItem> grades = new LinkedHashMap<>();      // school levels: 1 小学, 2 初中, 3 高中
	private final Map<Integer, TextItem> subjects = new LinkedHashMap<>();
	private final Map<Integer, TeacherType> teacherTypes = new HashMap<>();

	// Stored data
	private final Map<Integer, UserDetail> users = new LinkedHashMap<>();
	private final Map<Integer, String> passwords = new HashMap<>();
	private final Map<Integer, TeacherDetail> teachers = new LinkedHashMap<>();
	private final List<Integer> recommended = new ArrayList<>();
	/** Per teacher, the "day,am_or_pm" cells of the week in which the teacher does not teach. */
	private final Map<Integer, List<String>> offCells = new HashMap<>();
	private final List<AskDetail> asks = new ArrayList<>();
	private final List<AnswerDetail> answers = new ArrayList<>();
	private final List<JSONObject> reports = new ArrayList<>();
	private final List<OrderDetail> orders = new ArrayList<>();          // oldest first
	private final List<JSONObject> messages = new ArrayList<>();
	private JSONArray activities;

	private StubServer(int port) throws IOException {
		loadSeed();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/api/", this::handle);
		http.start();
	}

	public static StubServer start(int port) {
		try {
			return new StubServer(port);
		} catch (IOException e) {
			throw new IllegalStateException("stub server cannot start on port " + port, e);
		}
	}

	/** Stops serving and removes the stored image files. */
	public void stop() {
		http.stop(0);
		if (files == null) {
			return;
		}
		try (Stream<Path> stored = Files.list(files)) {
			for (Path f : (Iterable<Path>) stored::iterator) {
				Files.delete(f);
			}
			Files.delete(files);
		} catch (IOException e) {
			// left for the system's temp cleaning
		}
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		String body;
		try (InputStream in = ex.getRequestBody()) {
			body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Map<String, String> p = parseForm(body);
		String query = ex.getRequestURI().getRawQuery();
		if (query != null) {
			parseForm(query).forEach(p::putIfAbsent);
		}
		String path = ex.getRequestURI().getPath().substring("/api/".length());
		JSONObject reply = new JSONObject(true);
		try {
			Object data;
			synchronized (this) {
				data = route(path, p);
			}
			reply.put("code", 200);
			reply.put("msg", "ok");
			reply.put("data", data);
		} catch (Refusal r) {
			reply.put("code", r.code);
			reply.put("msg", r.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply.put("code", 500);
			reply.put("msg", "服务器错误: " + e);
		}
		byte[] out = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)
				.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static Map<String, String> parseForm(String s) {
		Map<String, String> m = new HashMap<>();
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return m;
	}

	private Object route(String path, Map<String, String> p) {
		switch (path) {
		case "user/login": return login(p);
		case "message/count": return messageCount(p);
		case "activity/detail": return activityDetail(p);
		case "ask/list": return askList(p);
		case "ask/answers": return answerList(p);
		case "ask/report": return report(p);
		case "teacher/list":
		case "teacher/search":
		case "teacher/bounds":
		case "teacher/map": return teacherList(p);
		case "teacher/detail": return teacherDetail(p);
		case "teacher/update": return updateTeacher(p);
		case "teacher/subjects": return updateSubjects(p);
		case "teacher/experience": return updateExperience(p);
		case "teacher/auth_image": return uploadAuthImage(p);
		case "teacher/schedule": return schedule(p);
		case "order/create": return createOrder(p);
		case "order/list": return orderList(p);
		default: throw new Refusal(404, "没有这个接口: " + path);
		}
	}

	// ---------------------------------------------------------------- replies

	/** data {"lists": [...], "total": N} with one page of the rows (all rows when page is 0). */
	private static JSONObject page(List<?> rows, int page) {
		JSONObject d = new JSONObject(true);
		List<?> shown = rows;
		if (page > 0) {
			int from = Math.min((page - 1) * PAGE, rows.size());
			shown = rows.subList(from, Math.min(from + PAGE, rows.size()));
		}
		d.put("lists", shown);
		d.put("total", rows.size());
		return d;
	}

	private static int intParam(Map<String, String> p, String key, int dflt) {
		Double v = doubleParam(p, key);
		return v == null ? dflt : v.intValue();
	}

	private static Double doubleParam(Map<String, String> p, String key) {
		String v = p.get(key);
		if (v == null || v.trim().isEmpty()) {
			return null;
		}
		try {
			return Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			throw new Refusal(400, "参数 " + key + " 不是数字: " + v);
		}
	}

	private static <T> T copy(T bean) {
		@SuppressWarnings("unchecked")
		Class<T> c = (Class<T>) bean.getClass();
		return JSON.parseObject(JSON.toJSONString(bean, SerializerFeature.DisableCircularReferenceDetect), c);
	}

	/** The logged-in user named by the uid every request of a logged-in user carries. */
	private UserDetail caller(Map<String, String> p) {
		UserDetail u = users.get(intParam(p, "uid", -1));
		if (u == null) {
			throw new Refusal(401, "请先登录");
		}
		return u;
	}

	private TeacherDetail callerTeacher(Map<String, String> p) {
		TeacherDetail t = teachers.get(caller(p).getUser().getUid());
		if (t == null) {
			throw new Refusal(403, "只有老师可以这样做");
		}
		return t;
	}

	// ---------------------------------------------------------------- users, messages, activity

	private Object login(Map<String, String> p) {
		String name = p.getOrDefault("user_name", "");
		for (UserDetail u : users.values()) {
			int uid = u.getUser().getUid();
			if (u.getUser().getUsername().equals(name) && passwords.containsKey(uid)
					&& passwords.get(uid).equals(p.get("password"))) {
				return copy(u);
			}
		}
		throw new Refusal(400, "用户名或密码错误");
	}

	/** Two counts: unread system messages, then unread course messages. */
	private Object messageCount(Map<String, String> p) {
		int uid = intParam(p, "uid", -1);
		List<MessageCount> counts = new ArrayList<>();
		for (String kind : new String[] {"system", "course"}) {
			long n = messages.stream().filter(m -> m.getIntValue("uid") == uid && kind.equals(m.getString("kind"))).count();
			MessageCount c = new MessageCount();
			c.setCount(String.valueOf(n));
			counts.add(c);
		}
		return page(counts, 0);
	}

	/** The activity for the grade and the subject; 0 in the seed matches any. */
	private Object activityDetail(Map<String, String> p) {
		int grade = intParam(p, "grade_id", 0);
		int subject = intParam(p, "subject_id", 0);
		ActivityDetail d = new ActivityDetail();
		for (int i = 0; i < activities.size(); i++) {
			JSONObject a = activities.getJSONObject(i);
			if ((a.getIntValue("grade_id") == 0 || a.getIntValue("grade_id") == grade)
					&& (a.getIntValue("subject_id") == 0 || a.getIntValue("subject_id") == subject)) {
				d.setActivity(a.toJavaObject(ActivityInfo.class));
				break;
			}
		}
		return d;
	}

	// ---------------------------------------------------------------- questions and answers

	/**
	 * type 0: the public list, filtered by grade_id and subject_id (0 = any); sort 2 keeps only
	 * unanswered questions. type 1: the user's questions. type 2: questions the user answered.
	 * Newest first, 10 a page: last_id 0 is the first page, then the ids below last_id.
	 */
	private Object askList(Map<String, String> p) {
		int type = intParam(p, "type", 0);
		int lastId = intParam(p, "last_id", 0);
		Predicate<AskDetail> keep;
		if (type == 0) {
			int grade = intParam(p, "grade_id", 0);
			int subject = intParam(p, "subject_id", 0);
			boolean unansweredOnly = intParam(p, "sort", 1) == 2;
			keep = a -> (grade == 0 || a.getKGrade().getId() == grade)
					&& (subject == 0 || a.getKSubject().getId() == subject)
					&& (!unansweredOnly || answerCount(a.getAsk().getId()) == 0);
		} else if (type == 1) {
			int uid = caller(p).getUser().getUid();
			keep = a -> a.getUser().getUid() == uid;
		} else if (type == 2) {
			int uid = caller(p).getUser().getUid();
			keep = a -> answers.stream().anyMatch(d -> d.getAnswer().getAsk_id() == a.getAsk().getId()
					&& d.getUser().getUid() == uid);
		} else {
			throw new Refusal(400, "未知的列表类型: " + type);
		}
		List<AskDetail> all = new ArrayList<>();
		for (AskDetail a : asks) {
			if (keep.test(a)) {
				a.getAsk().setAnswer_num(answerCount(a.getAsk().getId()));
				all.add(a);
			}
		}
		all.sort(Comparator.comparingInt((AskDetail a) -> a.getAsk().getId()).reversed());
		List<AskDetail> rest = new ArrayList<>();
		for (AskDetail a : all) {
			if (lastId == 0 || a.getAsk().getId() < lastId) {
				rest.add(a);
			}
		}
		JSONObject d = page(rest, 1);
		d.put("total", all.size());
		return d;
	}

	private int answerCount(int askId) {
		return (int) answers.stream().filter(d -> d.getAnswer().getAsk_id() == askId).count();
	}

	/** The answers of ask_id, oldest first. */
	private Object answerList(Map<String, String> p) {
		int askId = intParam(p, "ask_id", 0);
		if (findAsk(askId) == null) {
			throw new Refusal(404, "问题不存在");
		}
		List<AnswerDetail> rows = new ArrayList<>();
		for (AnswerDetail d : answers) {
			if (d.getAnswer().getAsk_id() == askId) {
				rows.add(d);
			}
		}
		return page(rows, 0);
	}

	private AskDetail findAsk(int id) {
		return asks.stream().filter(a -> a.getAsk().getId() == id).findFirst().orElse(null);
	}

	/** type 1 reports an answer, type 2 a question; the reported thing must exist. */
	private Object report(Map<String, String> p) {
		int type = intParam(p, "type", 0);
		int id = intParam(p, "id", 0);
		boolean exists;
		if (type == 1) {
			exists = answers.stream().anyMatch(d -> d.getAnswer().getId() == id);
		} else if (type == 2) {
			exists = findAsk(id) != null;
		} else {
			throw new Refusal(400, "未知的举报类型: " + type);
		}
		if (!exists) {
			throw new Refusal(404, type == 1 ? "回答不存在" : "问题不存在");
		}
		JSONObject r = new JSONObject();
		r.put("type", type);
		r.put("id", id);
		r.put("uid", intParam(p, "uid", 0));
		reports.add(r);
		return new JSONObject();
	}

	// ---------------------------------------------------------------- teachers

	/**
	 * Teachers whose user type is `type` (1 = teacher) when given; list_type "recommend" keeps the
	 * recommended ones; grade_id keeps those teaching at that school level, subject_id
	 * those teaching the subject; long_min/lat_min/long_max/lat_max keep those inside the bounds.
	 * With my_long/my_lat each carries its distance in metres and the nearest come first.
	 * pageIndex (1-based) gives 10 a page; without it all rows come.
	 */
	private Object teacherList(Map<String, String> p) {
		int type = intParam(p, "type", 0);
		boolean recommendOnly = "recommend".equals(p.get("list_type"));
		TextItem grade = grades.get(intParam(p, "grade_id", 0));
		TextItem subject = subjects.get(intParam(p, "subject_id", 0));
		Double longMin = doubleParam(p, "long_min"), latMin = doubleParam(p, "lat_min");
		Double longMax = doubleParam(p, "long_max"), latMax = doubleParam(p, "lat_max");
		boolean bounded = longMin != null && latMin != null && longMax != null && latMax != null;

		List<TeacherDetail> rows = new ArrayList<>();
		for (TeacherDetail t : teachers.values()) {
			if (type != 0 && t.getUser().getUser_type() != type) continue;
			if (recommendOnly && !recommended.contains(t.getUser().getUid())) continue;
			if (!teaches(t, grade, subject)) continue;
			if (bounded) {
				double lat = Double.parseDouble(t.getPosition().getLatitude());
				double lng = Double.parseDouble(t.getPosition().getLongitude());
				if (lat < Math.min(latMin, latMax) || lat > Math.max(latMin, latMax)
						|| lng < Math.min(longMin, longMax) || lng > Math.max(longMin, longMax)) continue;
			}
			rows.add(withDistance(t, p));
		}
		if (hasMyPosition(p)) {
			rows.sort(Comparator.comparingDouble(t -> Double.parseDouble(t.getPosition().getDistance())));
		}
		return page(rows, intParam(p, "pageIndex", 0));
	}

	/** Subjects are stored as the school level followed by the name, e.g. "初中数学". */
	private boolean teaches(TeacherDetail t, TextItem grade, TextItem subject) {
		for (String s : t.getTeachSubject()) {
			if ((grade == null || s.startsWith(grade.getText()))
					&& (subject == null || s.endsWith(subject.getText()))) {
				return true;
			}
		}
		return false;
	}

	private static boolean hasMyPosition(Map<String, String> p) {
		Double lng = doubleParam(p, "my_long"), lat = doubleParam(p, "my_lat");
		return lng != null && lat != null && !(lng == 0 && lat == 0);
	}

	/**
	 * A copy of the teacher whose position carries the distance in metres from my_long/my_lat
	 * ("" when the user's position is not known).
	 */
	private static TeacherDetail withDistance(TeacherDetail t, Map<String, String> p) {
		TeacherDetail c = copy(t);
		String metres = "";
		if (hasMyPosition(p)) {
			metres = String.valueOf(Math.round(distance(doubleParam(p, "my_lat"), doubleParam(p, "my_long"),
					Double.parseDouble(t.getPosition().getLatitude()), Double.parseDouble(t.getPosition().getLongitude()))));
		}
		c.getPosition().setDistance(metres);
		return c;
	}

	/** Great-circle distance in metres. */
	private static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** The teacher teacher_id, or the user (uid) when teacher_id is not given. */
	private TeacherDetail teacherOf(Map<String, String> p) {
		int id = intParam(p, "teacher_id", intParam(p, "uid", -1));
		TeacherDetail t = teachers.get(id);
		if (t == null) {
			throw new Refusal(404, "老师不存在");
		}
		return t;
	}

	private Object teacherDetail(Map<String, String> p) {
		return withDistance(teacherOf(p), p);
	}

	/** Each non-empty field replaces the stored value; teacher_type is the 1-based type index. */
	private Object updateTeacher(Map<String, String> p) {
		TeacherDetail t = callerTeacher(p);
		Teacher teacher = t.getTeacher();
		int cost = intParam(p, "teach_cost", teacher.getTeach_cost());
		int type = intParam(p, "teacher_type", t.getTeacherType().getId());
		if (!teacherTypes.containsKey(type)) {
			throw new Refusal(400, "没有这种老师类型: " + type);
		}
		String name = p.getOrDefault("user_name", "");
		if (!name.isEmpty()) {
			teacher.setUser_name(name);
		}
		String years = p.getOrDefault("teach_year", "");
		if (!years.isEmpty()) {
			teacher.setTeach_year(years);
		}
		String subjectsJoined = p.getOrDefault("teach_subject", "");
		if (!subjectsJoined.isEmpty()) {
			t.setTeachSubject(subjectsJoined.split(","));
		}
		String place = p.getOrDefault("teach_place", "");
		if (!place.isEmpty()) {
			t.setPlace(place);
		}
		teacher.setTeach_cost(cost);
		t.setTeacherType(teacherTypes.get(type));
		return new JSONObject();
	}

	/** teach_subject: the subject names joined by ",". */
	private Object updateSubjects(Map<String, String> p) {
		TeacherDetail t = callerTeacher(p);
		String joined = p.getOrDefault("teach_subject", "");
		if (joined.isEmpty()) {
			throw new Refusal(400, "请选择教授科目");
		}
		t.setTeachSubject(joined.split(","));
		return new JSONObject();
	}

	private Object updateExperience(Map<String, String> p) {
		callerTeacher(p).getTeacher().setProfile(p.getOrDefault("experience", ""));
		return new JSONObject();
	}

	/**
	 * Stores the base64 image of certificate slot `index` as a file and puts it in the slot
	 * (file_name = the slot number, url = the stored file). Replies the user's UserDetail.
	 */
	private Object uploadAuthImage(Map<String, String> p) {
		TeacherDetail t = callerTeacher(p);
		int index = intParam(p, "index", 0);
		if (index < 1 || index > 3) {
			throw new Refusal(400, "证书位置只能是 1 到 3");
		}
		byte[] bytes;
		try {
			bytes = Base64.getDecoder().decode(p.getOrDefault("image", "").replaceAll("\\s", ""));
		} catch (IllegalArgumentException e) {
			throw new Refusal(400, "图片数据无效");
		}
		if (bytes.length == 0) {
			throw new Refusal(400, "图片数据为空");
		}
		String name = p.getOrDefault("file_name", "image").replaceAll("[^A-Za-z0-9._-]", "_");
		Path file;
		try {
			if (files == null) {
				files = Files.createTempDirectory("stub-server-files");
			}
			file = files.resolve(t.getUser().getUid() + "_" + index + "_" + name);
			Files.write(file, bytes);
		} catch (IOException e) {
			throw new Refusal(500, "图片保存失败");
		}
		ArrayList<ImageFile> slots = t.getAuthImage().getImageFile();
		slots.removeIf(f -> f.getFile_name().equals(String.valueOf(index)));
		ImageFile f = new ImageFile();
		f.setFile_name(String.valueOf(index));
		f.setUrl("file://" + file.toAbsolutePath());
		slots.add(f);
		slots.sort(Comparator.comparing(ImageFile::getFile_name));
		return copy(users.get(t.getUser().getUid()));
	}

	// ---------------------------------------------------------------- schedule and orders

	/** Monday of the coming week (today when today is Monday), at local midnight. */
	private static LocalDate weekStart() {
		return LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
	}

	/** A lesson day travels as seconds since the epoch (CommonUtil's date helpers read seconds). */
	private static long seconds(LocalDate day) {
		return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
	}

	private static LocalDate dayOf(long seconds) {
		return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
	}

	private boolean booked(int teacherUid, LocalDate day, int amOrPm) {
		for (OrderDetail o : orders) {
			TutorDetail td = o.getTutorDetail();
			TeachCourseBooking b = td.getTeachCourseBooking();
			if (td.getTeacherDetail().getUser().getUid() == teacherUid && b.getAm_or_pm() == amOrPm
					&& dayOf(b.getTeach_day()).equals(day)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The 21 cells of the coming week for teacher_id (or the user): row by row morning (1),
	 * afternoon (2), night (3), Monday to Sunday in each row. status 2 = booked, 1 = free,
	 * 0 = the teacher does not teach then.
	 */
	private Object schedule(Map<String, String> p) {
		int uid = teacherOf(p).getUser().getUid();
		List<TeachCourseBooking> cells = new ArrayList<>();
		for (int amOrPm = 1; amOrPm <= 3; amOrPm++) {
			for (int d = 0; d < 7; d++) {
				LocalDate day = weekStart().plusDays(d);
				TeachCourseBooking b = new TeachCourseBooking();
				b.setTeach_day(seconds(day));
				b.setAm_or_pm(amOrPm);
				b.setNum(1);
				boolean taken = booked(uid, day, amOrPm);
				boolean off = offCells.get(uid).contains(d + "," + amOrPm);
				b.setStatus(taken ? 2 : off ? 0 : 1);
				b.setIsEnable(!taken && !off);
				cells.add(b);
			}
		}
		return page(cells, 0);
	}

	/** subject_name is the school level followed by the subject, e.g. "初中数学". */
	private TeachSubject teachSubject(String subjectName) {
		for (TextItem grade : grades.values()) {
			if (subjectName.startsWith(grade.getText())) {
				String name = subjectName.substring(grade.getText().length());
				for (TextItem s : subjects.values()) {
					if (s.getText().equals(name)) {
						TeachSubject ts = new TeachSubject();
						ts.setGrade(grade);
						ts.setSubject(s);
						return ts;
					}
				}
			}
		}
		throw new Refusal(400, "没有这个科目: " + subjectName);
	}

	/** Books number lessons of subject_name with teacher_id on teach_day (seconds) at am_or_pm (1-3). */
	private OrderDetail newOrder(UserDetail student, TeacherDetail teacher, String subjectName, int number,
			long teachDay, int amOrPm, String place, String message, int status) {
		if (number < 1) {
			throw new Refusal(400, "课时数至少为 1");
		}
		if (amOrPm < 1 || amOrPm > 3) {
			throw new Refusal(400, "时段只能是 1 到 3");
		}
		LocalDate day = dayOf(teachDay);
		if (booked(teacher.getUser().getUid(), day, amOrPm)) {
			throw new Refusal(409, "该时段已被预约");
		}
		TeachCourseBooking b = new TeachCourseBooking();
		b.setTeach_day(seconds(day));
		b.setAm_or_pm(amOrPm);
		b.setNum(number);
		b.setStatus(2);
		Tutor tutor = new Tutor();
		tutor.setPrice(teacher.getTeacher().getTeach_cost());
		tutor.setNumber(number);
		TutorDetail td = new TutorDetail();
		td.setUserDetail(copy(student));
		td.setTeacherDetail(copy(teacher));
		td.setTeachCourseBooking(b);
		td.setTeachSubject(teachSubject(subjectName));
		td.setTutor(tutor);
		Status s = new Status();
		s.setId(status);
		OrderDetail o = new OrderDetail();
		o.setStatus(s);
		o.setTutorDetail(td);
		o.setPlace(place);
		o.setMessage(message);
		orders.add(o);
		return o;
	}

	/** A new order of the user with teacher_id; the teacher gets an unread course message. */
	private Object createOrder(Map<String, String> p) {
		UserDetail student = caller(p);
		TeacherDetail teacher = teachers.get(intParam(p, "teacher_id", -1));
		if (teacher == null) {
			throw new Refusal(404, "老师不存在");
		}
		long teachDay;
		try {
			teachDay = Long.parseLong(p.getOrDefault("teach_day", "").trim());
		} catch (NumberFormatException e) {
			throw new Refusal(400, "上课日期无效");
		}
		OrderDetail o = newOrder(student, teacher, p.getOrDefault("subject_name", ""), intParam(p, "number", 1),
				teachDay, intParam(p, "am_or_pm", 0), p.getOrDefault("place", ""), p.getOrDefault("message", ""), 1);
		JSONObject m = new JSONObject();
		m.put("uid", teacher.getUser().getUid());
		m.put("kind", "course");
		messages.add(m);
		return o;
	}

	/** The user's orders as student or as teacher, newest first, pageIndex (1-based) 10 a page. */
	private Object orderList(Map<String, String> p) {
		int uid = caller(p).getUser().getUid();
		List<OrderDetail> rows = new ArrayList<>();
		for (int i = orders.size() - 1; i >= 0; i--) {
			TutorDetail td = orders.get(i).getTutorDetail();
			if (td.getUserDetail().getUser().getUid() == uid || td.getTeacherDetail().getUser().getUid() == uid) {
				rows.add(orders.get(i));
			}
		}
		return page(rows, intParam(p, "pageIndex", 1));
	}

	// ---------------------------------------------------------------- seed

	private void loadSeed() throws IOException {
		JSONObject seed;
		try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
			seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		for (TextItem g : seed.getJSONArray("grades").toJavaList(TextItem.class)) {
			grades.put(g.getId(), g);
		}
		for (TextItem s : seed.getJSONArray("subjects").toJavaList(TextItem.class)) {
			subjects.put(s.getId(), s);
		}
		for (TeacherType t : seed.getJSONArray("teacher_types").toJavaList(TeacherType.class)) {
			teacherTypes.put(t.getId(), t);
		}
		for (JSONObject u : seed.getJSONArray("users").toJavaList(JSONObject.class)) {
			UserDetail d = new UserDetail();
			d.setUser(u.getObject("user", User.class));
			d.setKGrade(grades.get(u.getIntValue("grade_id")));
			d.setKSubject(subjects.get(u.getIntValue("subject_id")));
			users.put(d.getUser().getUid(), d);
			if (u.containsKey("password")) {
				passwords.put(d.getUser().getUid(), u.getString("password"));
			}
		}
		for (JSONObject s : seed.getJSONArray("teachers").toJavaList(JSONObject.class)) {
			int uid = s.getIntValue("uid");
			Teacher teacher = new Teacher();
			teacher.setUid(uid);
			teacher.setUser_name(users.get(uid).getUser().getNick());
			teacher.setTeach_year(s.getString("teach_year"));
			teacher.setTeach_cost(s.getIntValue("teach_cost"));
			teacher.setProfile(s.getString("profile"));
			Position pos = new Position();
			pos.setLatitude(s.getString("latitude"));
			pos.setLongitude(s.getString("longitude"));
			AuthImage auth = new AuthImage();
			auth.setImageFile(new ArrayList<>());
			TeacherDetail t = new TeacherDetail();
			t.setTeacher(teacher);
			t.setUser(users.get(uid).getUser());
			t.setPosition(pos);
			t.setTeachSubject(s.getJSONArray("subjects").toArray(new String[0]));
			t.setTeacherType(teacherTypes.get(s.getIntValue("teacher_type")));
			t.setAuthImage(auth);
			t.setPlace(s.getString("place"));
			teachers.put(uid, t);
			List<String> off = new ArrayList<>();
			for (Object cell : s.getJSONArray("off") == null ? new JSONArray() : s.getJSONArray("off")) {
				off.add(((JSONArray) cell).getIntValue(0) + "," + ((JSONArray) cell).getIntValue(1));
			}
			offCells.put(uid, off);
			if (s.getBooleanValue("recommend")) {
				recommended.add(uid);
			}
		}
		long now = System.currentTimeMillis();
		for (JSONObject s : seed.getJSONArray("asks").toJavaList(JSONObject.class)) {
			Ask ask = new Ask();
			ask.setId(s.getIntValue("id"));
			ask.setTitle(s.getString("title"));
			ask.setCreate_time(now - s.getLongValue("minutes_ago") * 60000);
			AskPic pic = new AskPic();
			pic.setSmall_url("");
			pic.setUrl("");
			AskDetail a = new AskDetail();
			a.setAsk(ask);
			a.setUser(users.get(s.getIntValue("uid")).getUser());
			a.setKGrade(grades.get(s.getIntValue("grade_id")));
			a.setKSubject(subjects.get(s.getIntValue("subject_id")));
			a.setAskPic(pic);
			asks.add(a);
		}
		for (JSONObject s : seed.getJSONArray("answers").toJavaList(JSONObject.class)) {
			Answer answer = new Answer();
			answer.setId(s.getIntValue("id"));
			answer.setAsk_id(s.getIntValue("ask_id"));
			answer.setContent(s.getString("content"));
			answer.setCreate_time(now - s.getLongValue("minutes_ago") * 60000);
			AnswerDetail d = new AnswerDetail();
			d.setAnswer(answer);
			d.setUser(users.get(s.getIntValue("uid")).getUser());
			answers.add(d);
		}
		for (JSONObject s : seed.getJSONArray("orders").toJavaList(JSONObject.class)) {
			newOrder(users.get(s.getIntValue("student")), teachers.get(s.getIntValue("teacher")),
					s.getString("subject_name"), s.getIntValue("number"),
					seconds(weekStart().plusDays(s.getIntValue("day"))), s.getIntValue("am_or_pm"),
					s.getString("place"), s.getString("message"), s.getIntValue("status"));
		}
		messages.addAll(seed.getJSONArray("messages").toJavaList(JSONObject.class));
		activities = seed.getJSONArray("activities");
	}
}
