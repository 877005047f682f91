/*
 * Reports a payment result for an order from the thread that GameAgent.payCallBack starts, as one
 * GET to the paycallback endpoint with the default headers. Any exception is caught and logged, so
 * nothing reaches the caller.
 */
package com.synerel.analytics;

import android.content.Context;

import com.synerel.analytics.util.IsyLog;
import com.synerel.analytics.util.Tools;

import java.net.URLEncoder;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

final class PayCallbackTask implements Runnable {

	private final String appId;
	private final String appChannel;
	private final String other_orderid;
	private final String payStatus;
	private final String orderid;
	private final String item;
	private final Context context;

	/**
	 * The parameter order differs from payCallBack's: item comes before orderid here, and
	 * GameAgent passes the values in this order.
	 */
	PayCallbackTask(GameAgent agent, String appId, String appChannel,
			String other_orderid, String payStatus, String item, String orderid, Context context) {
		super();
		this.appId = appId;
		this.appChannel = appChannel;
		this.other_orderid = other_orderid;
		this.payStatus = payStatus;
		this.item = item;
		this.orderid = orderid;
		this.context = context;
	}

	@Override
	public final void run() {
		try {

			// other_orderid and item are URL-encoded, so a null in either throws into the catch.
			// payStatus and orderid are inserted as given.
			final String url = String
					.format(Tools.getServer() + "/api/paycallback.ashx?appid=%s&appchannel=%s&other_orderid=%s&paystatus=%s&item=%s&orderid=%s",
							appId, appChannel, URLEncoder.encode(other_orderid, "UTF-8"),
							payStatus, URLEncoder.encode(item, "UTF-8"), orderid);

			final Header[] headers = Tools.getHeadersByDefault(context);

			final HttpResponse response = Tools
					.getContentByCMWAP(url, headers, context);

			final HttpEntity entity = response.getEntity();

 	} catch (Exception e) {
		IsyLog.e("ISYLOG","导致错误的情况有，1：网络无法连接，2：话费协议获取失败，"+e.getMessage());

	}
		
	}
}
