/*
 * Stand-in for the Umeng game analytics SDK (com.umeng.analytics.game), which can't be had here:
 * every call is kept in order in MobclickAgent.calls, where a run can read it.
 */
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent {
	public static void setDebugMode(boolean debug) {
		MobclickAgent.calls.add("setDebugMode " + debug);
	}

	public static void init(Context context) {
		MobclickAgent.calls.add("init");
	}

	public static void onPause(Context context) {
		MobclickAgent.calls.add("onPause");
	}

	public static void onResume(Context context) {
		MobclickAgent.calls.add("onResume");
	}

	public static void buy(String item, int number, double price) {
		MobclickAgent.calls.add("buy " + item + " " + number + " " + price);
	}

	public static void use(String item, int number, double price) {
		MobclickAgent.calls.add("use " + item + " " + number + " " + price);
	}

	public static void pay(double money, double coin, int source) {
		MobclickAgent.calls.add("pay " + money + " " + coin + " " + source);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		MobclickAgent.calls.add("pay " + money + " " + item + " " + number + " " + price + " " + source);
	}

	public static void startLevel(String level) {
		MobclickAgent.calls.add("startLevel " + level);
	}

	public static void finishLevel(String level) {
		MobclickAgent.calls.add("finishLevel " + level);
	}

	public static void failLevel(String level) {
		MobclickAgent.calls.add("failLevel " + level);
	}
}
