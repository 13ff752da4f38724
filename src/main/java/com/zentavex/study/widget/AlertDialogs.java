package com.zentavex.study.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.zentavex.iaskuseniorgeography.R;

import java.lang.reflect.Method;

/**
 * Input dialogs whose result goes back to the activity.
 */
public class AlertDialogs {

	/** The field type whose value is a number (a teacher's cost per lesson). */
	private static final int FIELD_COST = 5;

	/**
	 * Shows a dialog with one input line; OK hands the text to the activity's public
	 * OperateOK(int fieldType, String text).
	 */
	public static AlertDialog showEditAlert(final Activity activity, String hint, final int fieldType, int lines) {
		final EditText editText = new EditText(activity);
		editText.setHint(hint);
		editText.setMaxLines(lines);
		// Only the cost field is limited to digits. Every other field type takes any text.
		if (fieldType == FIELD_COST) {
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(hint)
				.setView(editText)
				.setPositiveButton(R.string.core_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						try {
							// The method is looked up by name on each click. An activity without a
							// public OperateOK(int, String) only gets a printed stack trace, and
							// the dialog still closes.
							Method operateOK = activity.getClass().getMethod("OperateOK", int.class, String.class);
							// fieldType goes back with the text, so one OperateOK can serve
							// several fields.
							operateOK.invoke(activity, fieldType, editText.getText().toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				})
				.setNegativeButton(R.string.core_cancel, null)
				.create();
		dialog.show();
		return dialog;
	}
}
