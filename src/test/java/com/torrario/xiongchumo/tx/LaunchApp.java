package com.torrario.xiongchumo.tx;

import host.AnalyticsServer;
import host.ShadowGamePlus;

import org.GameCnHelper;
import org.GamePlus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, plays the native game's part for a few calls
 * and prints what the game was told: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
	@BeforeClass
	public static void startServer() throws Exception {
		// Started once for the class, before the screen sends its first request.
		AnalyticsServer.start();
	}

	@Test
	public void launch() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		GameCnHelper.addIapData(1, "gem", 600, "md1", "mg1", "001", "mm1", "te1");
		GameCnHelper.addIapData(2, "coin", 200, "md2", "mg2", "002", "mm2", "te2");
		// These replies go to the game and are printed below.
		GameCnHelper.getOper();
		GameCnHelper.getChanel();
		GamePlus.onlinePara();
		AppRun.waitFor("the init request", () -> !AppRun.requests("/api/init.ashx").isEmpty());

		System.out.println("The game was told:");
		ShadowGamePlus.calls.forEach(call -> System.out.println("  " + call));
		System.out.println("The analytics server got:");
		AnalyticsServer.requests.forEach(request -> System.out.println("  " + request.path() + " " + request.query()));
	}
}
