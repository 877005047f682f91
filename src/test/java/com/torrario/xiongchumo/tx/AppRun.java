package com.torrario.xiongchumo.tx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.briratix.sdkplus.BillingPlus;
import com.briratix.sdkplus.SDKPlus;
import com.umeng.analytics.MobclickAgent;
import com.unicom.dcLoader.Utils;

import host.AnalyticsServer;
import host.ShadowGamePlus;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import mm.purchasesdk.Purchase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: the game screen started as the launcher starts it, from a clean slate. */
public final class AppRun {
	/** Clears what earlier tests left: the billing singleton, the stand-ins' answers and records. */
	public static void reset() throws Exception {
		AnalyticsServer.start();
		// Nulling the singleton drops the items and pending state that earlier tests left in it.
		Field billing = BillingPlus.class.getDeclaredField("uniqueInstance");
		billing.setAccessible(true);
		billing.set(null, null);
		// Operator 2 and channel 1 are the defaults unless a test sets its own.
		SDKPlus.msdkid = "2";
		SDKPlus.chanelid = "1";
		Purchase.answer = "401";
		GameInterface.answer = 2;
		GameInterface.musicEnabled = true;
		EgamePay.answer = EgamePay.PAY_FAILED;
		Utils.answer = 2;
		GameInterface.calls.clear();
		EgamePay.calls.clear();
		Utils.calls.clear();
		MobclickAgent.calls.clear();
		MobclickAgent.configParams.clear();
		ShadowGamePlus.calls.clear();
		AnalyticsServer.requests.clear();
		AnalyticsServer.sdkIds.clear();
		AnalyticsServer.orders.clear();
	}

	/** The main activity created, started and resumed with the given operator chosen. */
	public static ActivityController<MainActivity> start(String operator) throws Exception {
		reset();
		SDKPlus.msdkid = operator;
		// setup creates, starts and resumes the activity in turn.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// Idles the main looper between checks so posted results run; the sleep lets background
		// threads progress.
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// One last idle so a result posted just before the deadline still counts.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("waited for " + what, condition.getAsBoolean());
	}

	/** The requests that reached the analytics server at this path, e.g. "/api/pay.ashx". */
	public static List<AnalyticsServer.Request> requests(String path) {
		return AnalyticsServer.requests.stream().filter(r -> r.path().equals(path)).collect(Collectors.toList());
	}
}
