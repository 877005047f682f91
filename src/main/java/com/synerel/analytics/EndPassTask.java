/*
 * Reports the end of a pass to the server from a background thread. The constructor captures the
 * values that GameAgent.endpass gathers, and run builds one GET URL and sends it through Tools
 * with the default headers. Any exception is caught and logged, including a failed request, so the
 * caller never sees a failure.
 */
package com.synerel.analytics;

import android.content.Context;

import com.synerel.analytics.util.IsyLog;
import com.synerel.analytics.util.Tools;

import java.net.URLEncoder;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

final class EndPassTask implements Runnable {

	private final String appId;
	private final String appChannel;
	private final String pass;
	private final String passName;
	private final String level;
	private final Long endTime;
	private final String status;
	private final Context context;

	EndPassTask(GameAgent agent, String appId, String appChannel,
			String pass, String passName, String level, Long endTime, String status, Context context) {
		super();
		this.appId = appId;
		this.appChannel = appChannel;
		this.pass = pass;
		this.passName = passName;
		this.level = level;
		this.endTime = endTime;
		this.status = status;
		this.context = context;
	}

	@Override
	public final void run() {
		try {

			// Uses the joinpass endpoint with starttime fixed at 0 and endtime set, which is the
			// reverse of JoinPassTask. Pass, passName and level are URL-encoded, so a null one
			// makes encode throw and ends in the catch before anything is sent; status is inserted
			// as given.
			final String url = String
					.format(Tools.getServer() + "/api/joinpass.ashx?appid=%s&appchannel=%s&pass=%s&passname=%s&level=%s&starttime=%s&endtime=%s&status=%s",
							appId, appChannel, URLEncoder.encode(pass, "UTF-8"), URLEncoder.encode(passName, "UTF-8"),
							URLEncoder.encode(level, "UTF-8"), 0, endTime, status);

			final Header[] headers = Tools.getHeadersByDefault(context);

			final HttpResponse response = Tools
					.getContentByCMWAP(url, headers, context);

			final HttpEntity entity = response.getEntity();

 	} catch (Exception e) {
		IsyLog.e("ISYLOG","导致错误的情况有，1：网络无法连接，2：话费协议获取失败，"+e.getMessage());

	}
		
	}
}
