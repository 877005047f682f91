package com.synerel.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;

import com.briratix.sdkplus.SDKPlus;
import com.synerel.analytics.util.SharePreferUtil;
import com.synerel.analytics.util.SystemInfo;
import com.torrario.xiongchumo.tx.AppRun;
import com.umeng.analytics.MobclickAgent;
import com.unicom.dcLoader.Utils;

import host.AnalyticsServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The analytics client's jobs, through the app as it starts: 1, 11 and 12. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

	@Test
	public void appStartChoosesOperatorFromSimAndSendsInit() throws Exception {
		AppRun.reset();
		// SIM operator to operator id: 46001 gives 3, 46003 gives 4; 46000 and an empty operator
		// both give 2.
		String[][] sims = { { "", "2" }, { "46001", "3" }, { "46000", "2" }, { "46003", "4" } };
		for (String[] sim : sims) {
			shadowOf(phone).setSimOperator(sim[0]);
			SDKPlus.onLoad(app);
			assertEquals(sim[0], sim[1], SDKPlus.msdkid);
		}

		AppRun.waitFor("init", () -> !AppRun.requests("/api/init.ashx").isEmpty());
		AnalyticsServer.Request init = AppRun.requests("/api/init.ashx").get(0);
		// The query carries only appid and appchannel; device details travel in headers.
		assertEquals(Map.of("appid", "xcm_tx", "appchannel", "ch_tx"), init.query());
		assertEquals(Build.MODEL, init.headers().get("mobilemodel"));
		assertEquals("com.torrario.xiongchumo.tx", init.headers().get("package"));
		assertEquals("1.1.0", init.headers().get("sdkversion"));
	}

	@Test
	public void distributionSwitchesOnlyOperatorTwo() throws Exception {
		AppRun.reset();
		// The server's answer for this app and channel is returned as given.
		AnalyticsServer.sdkIds.put("xcm_tx/ch_tx", "1");
		assertEquals("1", ISYGameAgent.getInstance().distribution(app));

		shadowOf(phone).setSimOperator("46001");
		int asked = AppRun.requests("/api/distribution.ashx").size();
		SDKPlus.onLoad(app);
		AppRun.waitFor("distribution", () -> AppRun.requests("/api/distribution.ashx").size() > asked);
		// Waits past the distribution answer to show that operator 3 ignores the server's 1.
		Thread.sleep(300);
		assertEquals("3", SDKPlus.msdkid);

		shadowOf(phone).setSimOperator("46000");
		SDKPlus.onLoad(app);
		// Operator 2, chosen from the SIM, is replaced by the server's 1.
		AppRun.waitFor("operator 1", () -> SDKPlus.msdkid.equals("1"));
	}

	@Test
	public void withNoNetworkNothingIsSentAndDistributionFallsBack() throws Exception {
		AppRun.reset();
		// No active network, so NetManage reports no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		shadowOf(phone).setSubscriberId("460011234567890");

		// Offline, the operator comes from the subscriber id, which starts with 46001 and so gives
		// 3.
		assertEquals("3", ISYGameAgent.getInstance().distribution(app));
		ISYGameAgent.getInstance().Consume(app, "offline", 1, 1);
		ISYGameAgent.getInstance().pay(app, "2", "", "md", "offline", "100");
		Thread.sleep(300);
		// Neither call may reach the server while offline.
		assertTrue(AnalyticsServer.requests.stream().noneMatch(r -> "offline".equals(r.query().get("item"))));
	}

	@Test
	public void pauseSendsSessionTimesAndResumesUmengAndUnicom() throws Exception {
		for (String operator : new String[] { "2", "3" }) {
			ActivityController<?> game = AppRun.start(operator);
			// The stored last call time is the session start that pause later sends.
			long started = SharePreferUtil.getInstance().getLastCallTime(app);
			assertTrue(started > 0);
			game.pause();
			AppRun.waitFor("pause", () -> !AppRun.requests("/api/pause.ashx").isEmpty());
			Map<String, String> pause = AppRun.requests("/api/pause.ashx").get(0).query();
			assertEquals(String.valueOf(started), pause.get("starttime"));
			assertTrue(Long.parseLong(pause.get("endtime")) >= started);
			assertTrue(MobclickAgent.calls.containsAll(List.of("onResume", "onPause")));
			// Unicom's SDK gets lifecycle calls only when operator 3 is chosen.
			assertEquals(operator.equals("3") ? List.of("onResume", "onPause") : List.of(), Utils.calls);
		}
	}

	@Test
	public void cellOfCdmaPhoneFallsBackToDefault() {
		shadowOf(phone).setCellLocation(new CdmaCellLocation());
		// A CDMA cell location gives the default rather than a location area code.
		assertEquals("0000#00", SystemInfo.getLAC(app));
	}

	@Test
	public void gameCallsSendUseJoinpassAndEndpass() throws Exception {
		AppRun.reset();
		ISYGameAgent.getInstance().Consume(app, "magic sword", 2, 5);
		AppRun.waitFor("use", () -> !AppRun.requests("/api/use.ashx").isEmpty());
		Map<String, String> use = AppRun.requests("/api/use.ashx").get(0).query();
		assertEquals(List.of("magic sword", "2", "5"), List.of(use.get("item"), use.get("num"), use.get("level")));

		// The ampersand and spaces in the pass name check that query values arrive intact.
		ISYGameAgent.getInstance().joinpass(app, "p1", "dark & deep forest", "3");
		AppRun.waitFor("joinpass", () -> AppRun.requests("/api/joinpass.ashx").size() == 1);
		ISYGameAgent.getInstance().endpass(app, "p1", "dark & deep forest", "3", "1");
		AppRun.waitFor("endpass", () -> AppRun.requests("/api/joinpass.ashx").size() == 2);
		// joinpass and endpass share one path; join sends endtime and status 0, end sends
		// starttime 0.
		Map<String, String> join = AppRun.requests("/api/joinpass.ashx").get(0).query();
		Map<String, String> end = AppRun.requests("/api/joinpass.ashx").get(1).query();
		assertEquals(List.of("p1", "dark & deep forest", "3", "0", "0"), List.of(join.get("pass"), join.get("passname"),
				join.get("level"), join.get("endtime"), join.get("status")));
		assertTrue(Long.parseLong(join.get("starttime")) > 0);
		assertEquals(List.of("p1", "dark & deep forest", "0", "1"),
				List.of(end.get("pass"), end.get("passname"), end.get("starttime"), end.get("status")));
		assertTrue(Long.parseLong(end.get("endtime")) >= Long.parseLong(join.get("starttime")));
	}
}
