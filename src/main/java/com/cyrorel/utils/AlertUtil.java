package com.cyrorel.utils;

import android.app.AlertDialog;
import android.content.Context;

public class AlertUtil {
	/**
	 * An alert with the message and an OK button that closes it.
	 */
	public static void show(Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}
}
