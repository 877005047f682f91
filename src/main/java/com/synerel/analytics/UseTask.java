/*
 * Reports an item use from the thread that GameAgent.use starts. The item, count and level go to
 * the use endpoint as one GET with the default headers, and any exception is caught and logged.
 */
package com.synerel.analytics;

import android.content.Context;

import com.synerel.analytics.util.IsyLog;
import com.synerel.analytics.util.Tools;

import java.net.URLEncoder;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

final class UseTask implements Runnable {

	private final String appId;
	private final String appChannel;
	private final String item;
	private final int num;
	private final int level;
	private final Context context;

	UseTask(GameAgent agent, String appId, String appChannel,
			String item, int num, int level, Context context) {
		super();
		this.appId = appId;
		this.appChannel = appChannel;
		this.item = item;
		this.num = num;
		this.level = level;
		this.context = context;
	}

	@Override
	public final void run() {
		try {

			// Only item is encoded, so a null item throws into the catch. num and level are ints
			// and are written as plain decimals; for example, num 3 gives num=3.
			final String url = String
					.format(Tools.getServer() + "/api/use.ashx?appid=%s&appchannel=%s&item=%s&num=%s&level=%s",
							appId, appChannel, URLEncoder.encode(item, "UTF-8"), num, level);

			final Header[] headers = Tools.getHeadersByDefault(context);

			final HttpResponse response = Tools
					.getContentByCMWAP(url, headers, context);

			final HttpEntity entity = response.getEntity();

 	} catch (Exception e) {
		IsyLog.e("ISYLOG","导致错误的情况有，1：网络无法连接，2：话费协议获取失败，"+e.getMessage());

	}
		
	}
}
