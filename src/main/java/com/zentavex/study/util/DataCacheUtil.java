package com.zentavex.study.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps Serializable objects in files named by their key under the app's files directory.
 */
public class DataCacheUtil {

	/** The object saved under key, or null when there is none (or it cannot be read). */
	public static Object readData(String key, Context context) {
		// key becomes a file name under getFilesDir; a '/' in it points into a subdirectory.
		File file = new File(context.getFilesDir(), key);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			return in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	/** Saves data under key, replacing what was there; false when it could not be written. */
	public static boolean saveData(String key, Serializable data, Context context) {
		ObjectOutputStream out = null;
		try {
			// FileOutputStream truncates the old file first, so a failed write leaves a partial
			// file that readData then returns as null.
			out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), key)));
			out.writeObject(data);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Close errors are only logged and do not change the returned value.
			close(out);
		}
	}

	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
