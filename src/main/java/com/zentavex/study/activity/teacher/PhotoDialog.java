/*
 * showPhotoDialog offers a single gallery choice, which starts ACTION_GET_CONTENT for images under
 * REQUEST_PICK. The owning activity must pass its onActivityResult calls on to this class. When an
 * image is picked, a background thread reads the whole file, Base64-encodes it and POSTs it as a
 * form with uid, slot index and file name. Exactly one message with what 0 goes to the handler per
 * upload, but none goes for a cancelled pick.
 */
package com.zentavex.study.activity.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Base64;

import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.AppDataStore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Picks a certificate photo and uploads it to the slot the activity selected; the raw reply (or ""
 * when the upload fails) goes to the handler as Message.obj.
 */
class PhotoDialog implements DialogInterface.OnClickListener {
	/**
	 * The request code onActivityResult checks for; results with any other code are ignored.
	 */
	static final int REQUEST_PICK = 10;

	final TeacherAuthenticationActivity activity;
	final Handler handler;

	PhotoDialog(TeacherAuthenticationActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	void showPhotoDialog() {
		new AlertDialog.Builder(activity).setTitle("上传证书照片")
				.setPositiveButton("从相册选择", this)
				.setNegativeButton("取消", null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button reaches this method, because the negative button has a null
		// listener.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_PICK);
	}

	void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns without sending anything to the handler for other request codes, a cancelled
		// pick or a result with no URI.
		if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		final android.net.Uri uri = data.getData();
		// The server numbers the slots from 1.
		final int index = activity.selectedIndex + 1;
		// uid and index are captured on the main thread before the worker starts, so a later
		// change to selectedIndex cannot change this upload.
		final String uid = "" + AppDataStore.getUser().getUid();
		new Thread() {
			@Override
			public void run() {
				String reply = "";
				try {
					// The whole image is held in memory, and Base64 makes it about a third larger:
					// a 3 MB image becomes about 4 MB of text before URL encoding adds more.
					byte[] image = readAll(activity.getContentResolver().openInputStream(uri));
					// URL encoding escapes the '+', '/' and '=' characters of Base64. A null last
					// path segment becomes the text "null" through the string concatenation.
					String body = "uid=" + uid + "&index=" + index + "&file_name=" + URLEncoder.encode("" + uri.getLastPathSegment(), "UTF-8")
							+ "&image=" + URLEncoder.encode(Base64.encodeToString(image, Base64.NO_WRAP), "UTF-8");
					// The endpoint is the api_base string resource followed by the
					// UPLOAD_AUTH_IMAGE path.
					HttpURLConnection conn = (HttpURLConnection) new URL(activity.getString(R.string.api_base)
							+ ApiUrls.UPLOAD_AUTH_IMAGE).openConnection();
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(body.getBytes("UTF-8"));
					out.close();
					// HttpURLConnection.getInputStream throws on an error status, so a 4xx or 5xx
					// reply ends in the catch block and reply stays "".
					reply = new String(readAll(conn.getInputStream()), "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Posted from the worker thread; the handler delivers the message on its own
				// looper's thread.
				handler.obtainMessage(0, reply).sendToTarget();
			}
		}.start();
	}

	/**
	 * Copies the stream in 8 KB chunks until read returns -1, then closes it; an empty stream
	 * gives an empty array.
	 */
	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}
}
