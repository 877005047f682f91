package com.synerel.analytics.util;

import android.util.Log;

/**
 * 统计SDK的日志输出
 */
public class IsyLog {
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	/**
	 * Save messages are logged at info level, not debug.
	 */
	public static void showSaveLog(String tag, String msg) {
		Log.i(tag, msg);
	}
}
