/*
 * Stand-in for China Unicom's billing SDK (com.unicom.dcLoader), which can't be had here. pay
 * answers with the pay code that it was given and the status in answer, 2 (failed) unless a
 * test sets 1 (paid); every call is kept in calls.
 */
package com.unicom.dcLoader;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Utils {
	/** the status that pay answers with: 1 paid, 2 failed, 3 cancelled */
	public static int answer = 2;
	/** the calls made, by name, where a run can read them */
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	private static Utils instance;

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int status, int extra, String info);
	}

	public static synchronized Utils getInstances() {
		if (instance == null)
			instance = new Utils();
		return instance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		calls.add("initSDK");
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		calls.add("pay " + payCode);
		listener.PayResult(payCode, answer, 0, answer == 1 ? "paid" : "not paid");
	}

	public void onPause(Context context) {
		calls.add("onPause");
	}

	public void onResume(Context context) {
		calls.add("onResume");
	}
}
