package com.zentavex.study;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.study.activity.main.StartActivity;
import com.zentavex.study.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would: the stand-in server on the port of the api_base setting, then the
 * launcher activity, then each activity the app starts in turn. For every screen it prints the class
 * and the visible texts and saves a picture under target/screens/.
 * Run: mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
	private int shot;

	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		int port = Integer.parseInt(app.getString(com.zentavex.iaskuseniorgeography.R.string.api_base)
				.replaceAll(".*:(\\d+)/.*", "$1"));
		StubServer server = StubServer.start(port);
		try {
			Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
			show(activity);
			// the splash waits 2500 ms before it moves on
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
			// A cap of 12 screens ends the run even when screens keep starting one another.
			for (int i = 0; i < 12; i++) {
				Intent next = shadowOf(app).getNextStartedActivity();
				// An implicit intent has no component to build, so it ends the walk just as no
				// intent does.
				if (next == null || next.getComponent() == null) {
					break;
				}
				Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class);
				activity = Robolectric.buildActivity(cls, next).setup().get();
				show(activity);
			}
		} finally {
			server.stop();
		}
	}

	private void show(Activity activity) throws Exception {
		// Real sleeps let the server's threads answer, and idling the main looper runs the
		// callbacks they posted. 30 rounds give about 1.5 s of wall time and 600 ms of looper
		// time.
		for (int i = 0; i < 30; i++) { // let replies from the stand-in server arrive, and frames pass
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		View root = activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		System.out.println("=== " + activity.getClass().getName());
		System.out.println("    " + texts);
		File dir = new File("target/screens");
		dir.mkdirs();
		// A root that was never laid out has zero size and would make createBitmap throw, so it
		// gets no picture.
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// ++shot numbers the files in visit order, for example 01-StartActivity.png.
			File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("    picture: " + file.getPath());
		}
	}

	private void collect(View view, List<String> texts) {
		// isShown checks every ancestor, and the visible rect drops views scrolled or clipped off
		// the screen.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) { // hidden, or off the screen
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}
}
