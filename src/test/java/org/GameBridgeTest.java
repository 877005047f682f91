package org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.briratix.sdkplus.BillingPlus;
import com.briratix.sdkplus.SDKPlus;
import com.torrario.xiongchumo.tx.AppRun;
import com.torrario.xiongchumo.tx.MainActivity;
import com.umeng.analytics.MobclickAgent;

import host.ShadowGamePlus;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The bridge's jobs through the game screen as it starts: 2, 5 to 10 and 13. */
@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
	@Test
	public void gameScreenStartInitialisesChosenOperatorsBillingAndUmeng() throws Exception {
		AppRun.start("2");
		// Only the chosen operator's billing SDK is initialised: GameInterface for 2, EgamePay for
		// 4.
		assertEquals(List.of("initializeApp"), GameInterface.calls);
		assertEquals(List.of(), EgamePay.calls);
		assertEquals(List.of("setDebugMode false", "init", "updateOnlineConfig", "onResume"),
				MobclickAgent.calls);

		AppRun.start("4");
		assertEquals(List.of(), GameInterface.calls);
		assertEquals(List.of("init"), EgamePay.calls);
	}

	@Test
	public void exitFinishesOnlyWhenConfirmed() throws Exception {
		// 0 stands for cancelling the dialog without a button; only the positive button finishes.
		for (int button : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, 0 }) {
			MainActivity activity = AppRun.start("2").get();
			GamePlus.exitgame();
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			if (button == 0)
				dialog.cancel();
			else
				dialog.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(button == DialogInterface.BUTTON_POSITIVE, activity.isFinishing());
		}
	}

	@Test
	public void moreGamesGoesToTheOperatorsSdk() throws Exception {
		AppRun.start("2");
		// Only operators 2 and 4 open more games; 1 and 3 do nothing.
		for (String operator : new String[] { "1", "2", "3", "4" }) {
			SDKPlus.msdkid = operator;
			GamePlus.moreGame();
		}
		assertEquals(List.of("initializeApp", "viewMoreGames"), GameInterface.calls);
		assertEquals(List.of("moreGame"), EgamePay.calls);
	}

	@Test
	public void operatorAndChannelQueriesAreAnsweredNatively() throws Exception {
		AppRun.start("2");
		// Operator ids outside 1 to 4 are reported as 0, while channel 5 passes through and a
		// non-numeric channel gives 0.
		for (String value : new String[] { "1", "2", "3", "4", "5", "x" }) {
			SDKPlus.msdkid = value;
			SDKPlus.chanelid = value;
			GameCnHelper.getOper();
			GameCnHelper.getChanel();
		}
		assertEquals(Arrays.asList("onIapOperCall 1", "onIapChanelCall 1", "onIapOperCall 2", "onIapChanelCall 2",
				"onIapOperCall 3", "onIapChanelCall 3", "onIapOperCall 4", "onIapChanelCall 4",
				"onIapOperCall 0", "onIapChanelCall 5", "onIapOperCall 0", "onIapChanelCall 0"),
				ShadowGamePlus.calls);
	}

	@Test
	public void packShowRuleIsOneOnlyForExactlyOne() throws Exception {
		AppRun.start("2");
		// With no parameter set the rule is 0; only exactly "1" gives 1.
		GamePlus.onlinePara();
		MobclickAgent.configParams.put("PACK_SHOW_RULE", "1");
		GamePlus.onlinePara();
		MobclickAgent.configParams.put("PACK_SHOW_RULE", "2");
		GamePlus.onlinePara();
		assertEquals(List.of("onConfigParaCall 0", "onConfigParaCall 1", "onConfigParaCall 0"), ShadowGamePlus.calls);
	}

	@Test
	public void gameEventsReachTheirUmengCalls() throws Exception {
		AppRun.start("2");
		// Clears the start-up calls so the list holds only these events.
		MobclickAgent.calls.clear();
		int[][] events = { { 1 }, { 2 }, { 3 }, { 4 }, { 5 }, { 6, 1 }, { 6, 2 }, { 6, 0 }, { 7 }, { 8 }, { 10 },
				{ 9, 0 }, { 9, 1 }, { 11, 4 }, { 12 }, { 13 }, { 14 }, { 15 }, { 16 }, { 17 }, { 18 }, { 19 },
				{ 20 }, { 21 } };
		for (int[] event : events) {
			String key = event[0] == 8 ? "" : "k" + event[0];
			GamePlus.onUmengEvent(event[0], key, 150, 3, event.length > 1 ? event[1] : 0);
		}
		// Events 8, 13, 17 and 6 with 0 add no call; 150 reaches pay as 1.5, divided by 100.
		assertEquals(Arrays.asList("onEvent UNLOCK_ACTOR {name=k1}", "onEvent ACTOR_LEVEL_UP {name=k2}",
				"onEvent ACTOR_USE_SKILL {name=k3}", "onEvent UNLOCK_PET {name=k4}", "onEvent PET_LEVEL_UP {name=k5}",
				"buy k6 150 3.0", "onEventValue BUY_PROP {name=k6} 150", "use k7 150 3.0",
				"onEvent IAP_REQUEST {name=k10}", "pay 1.5 3.0 5", "onEvent IAP_SUCCESS {name=k9}",
				"onEvent IAP_SUCCESS {name=k9}", "pay 1.5 k11 3 4.0 5", "onEvent IAP_SUCCESS {name=k11}",
				"onEvent PAY_PLAYER_LEVEL {paylevel=k12}", "onEvent LOTTERY {lotterytime=k14}",
				"onEvent CONTINUE_GAME {continueLevel=k15}", "startLevel k16", "finishLevel k18", "failLevel k19",
				"use k20 150 3.0", "failLevel k21"), MobclickAgent.calls);
	}

	@Test
	public void musicSwitchAsksTheGameBillingSdkOnlyForOperatorTwo() throws Exception {
		AppRun.start("2");
		GameInterface.musicEnabled = false;
		// Operator 2 reads the setting from GameInterface; every other operator reports music on.
		assertFalse(BillingPlus.getInstance().isMusicEnable());
		for (String operator : new String[] { "1", "3", "4" }) {
			SDKPlus.msdkid = operator;
			assertTrue(BillingPlus.getInstance().isMusicEnable());
		}
	}
}
