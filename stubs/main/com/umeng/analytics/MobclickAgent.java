/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which can't be had here: every call
 * is kept in order in calls, where a run can read it. The online parameters hold only what a test
 * has put in configParams.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {
	/** each call, as its name and values, in the order made (UMGameAgent's too) */
	public static final List<String> calls = new CopyOnWriteArrayList<String>();
	/** the online parameters */
	public static final Map<String, String> configParams = new ConcurrentHashMap<String, String>();

	public static void updateOnlineConfig(Context context) {
		calls.add("updateOnlineConfig");
	}

	public static String getConfigParams(Context context, String key) {
		String value = configParams.get(key);
		return value == null ? "" : value;
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		calls.add("onEvent " + eventId + " " + map);
	}

	public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
		calls.add("onEventValue " + eventId + " " + map + " " + value);
	}
}
