package com.briratix.sdkplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.torrario.xiongchumo.tx.AppRun;
import com.unicom.dcLoader.Utils;

import host.AnalyticsServer;
import host.ShadowGamePlus;

import java.util.List;
import java.util.Map;

import mm.purchasesdk.Purchase;

import org.GameCnHelper;
import org.GamePlus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 4: purchases from the native call to the operator's SDK and back, with the server's order. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private static void addItems() {
		GameCnHelper.addIapData(1, "gem", 600, "md1", "mg1", "001", "mm1", "te1");
		GameCnHelper.addIapData(2, "gold coin", 200, "md2", "mg2", "002", "mm2", "te2");
	}

	/** Buys the item and waits for the result that the game is told. */
	private static String buy(int iapid) throws InterruptedException {
		// Counts the calls first, so the result read is the first one after this purchase.
		int told = ShadowGamePlus.calls.size();
		GamePlus.onIapEvent(iapid);
		AppRun.waitFor("the result", () -> ShadowGamePlus.calls.size() > told);
		return ShadowGamePlus.calls.get(told);
	}

	@Test
	public void paidPurchaseReachesGameToastAndServer() throws Exception {
		AppRun.start("2");
		addItems();
		GameInterface.answer = 1;

		assertEquals("onIAPResoultCall 1 2", buy(2));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		AppRun.waitFor("the order's result", () -> AnalyticsServer.orders.values().stream()
				.anyMatch(order -> "1".equals(order.get("paystatus"))));
		// start resets the server's orders, so the one paid purchase is the only order here.
		Map.Entry<String, Map<String, String>> paid = AnalyticsServer.orders.entrySet().iterator().next();
		Map<String, String> order = paid.getValue();
		assertEquals(List.of("gold coin", "2", "md2", "200"),
				List.of(order.get("item"), order.get("sdkid"), order.get("appfeeid"), order.get("fee")));
		// The other order id is the fixed prefix followed by the server's order key.
		assertEquals("00000maiding" + paid.getKey(), order.get("other_orderid"));
	}

	@Test
	public void eachOperatorsAnswerMapsToTheGamesResult() throws Exception {
		AppRun.start("1");
		addItems();
		// MM answers: 401 and 1020001 give 0; 1030000, 1020000 and 1090003 count as paid.
		String[][] mmAnswers = { { "401", "0" }, { "1030000", "1" }, { "1020000", "1" }, { "1090003", "1" },
				{ "1020001", "0" } };
		for (String[] answer : mmAnswers) {
			Purchase.answer = answer[0];
			assertEquals(answer[0], "onIAPResoultCall " + answer[1] + " 2", buy(2));
		}

		AppRun.start("2");
		addItems();
		// Only 1 is paid; 2, 3 and the unknown 9 all give 0.
		for (int code : new int[] { 2, 1, 3, 9 }) {
			GameInterface.answer = code;
			assertEquals("onIAPResoultCall " + (code == 1 ? 1 : 0) + " 2", buy(2));
		}

		AppRun.start("3");
		addItems();
		for (int status : new int[] { 2, 1, 3 }) {
			Utils.answer = status;
			assertEquals("onIAPResoultCall " + (status == 1 ? 1 : 0) + " 2", buy(2));
		}
		// Unicom is charged with the item's unicom code, not its id.
		assertTrue(Utils.calls.contains("pay 002"));

		AppRun.start("4");
		addItems();
		for (int answer : new int[] { EgamePay.PAY_FAILED, EgamePay.PAY_SUCCESS, EgamePay.PAY_CANCEL }) {
			EgamePay.answer = answer;
			assertEquals("onIAPResoultCall " + (answer == EgamePay.PAY_SUCCESS ? 1 : 0) + " 2", buy(2));
		}
		// Cancel, the last answer here, shows the same toast as a failure.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pendingUnknownAndUninitialisedRequestsAreRefused() throws Exception {
		AppRun.start("2");
		addItems();
		// The second request comes while the first is pending, so it is refused at once with 0 and
		// makes no second doBilling.
		GamePlus.onIapEvent(1);
		GamePlus.onIapEvent(1);
		assertEquals(List.of("onIAPResoultCall 0 1"), ShadowGamePlus.calls);
		AppRun.waitFor("the first result", () -> ShadowGamePlus.calls.size() == 2);
		assertEquals(1, GameInterface.calls.stream().filter(call -> call.startsWith("doBilling")).count());

		// Operator 4 chosen after start, so EgamePay was never initialised: the request is refused
		// without reaching it.
		SDKPlus.msdkid = "4";
		assertEquals("onIAPResoultCall 0 1", buy(1));
		assertEquals(List.of(), EgamePay.calls);

		int orders = AppRun.requests("/api/pay.ashx").size();
		// An id not in the catalogue sends no order but still tells the game, hence three calls.
		GamePlus.onIapEvent(9);
		// Gives a stray order request time to arrive before counting.
		Thread.sleep(300);
		assertEquals(orders, AppRun.requests("/api/pay.ashx").size());
		assertEquals(3, ShadowGamePlus.calls.size());
	}
}
