package com.veldato.nbcots.nbcphiladelphia.android.common;

import android.util.Log;

/**
 * The app's log: debug and warning lines under one tag; debug lines only while debug logging is on.
 */
public class Logger {

	private static final String TAG = "Verve";

	/**
	 * False by default: Log.isLoggable reports DEBUG for the "Verve" tag only when its log level
	 * is set that low. Warnings log regardless.
	 */
	public static boolean isDebugEnabled() {
		return Log.isLoggable(TAG, Log.DEBUG);
	}

	public static void logDebug(String msg) {
		// String.valueOf turns a null message into "null" instead of throwing.
		if (isDebugEnabled()) Log.d(TAG, String.valueOf(msg));
	}

	public static void logDebug(String msg, Throwable t) {
		if (isDebugEnabled()) Log.d(TAG, String.valueOf(msg), t);
	}

	public static void logWarning(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public static void logWarning(String msg, Throwable t) {
		Log.w(TAG, String.valueOf(msg), t);
	}
}
