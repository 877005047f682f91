package com.synerel.analytics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接状态
 */
public class NetManage {
	private final Context context;

	public NetManage(Context context) {
		this.context = context;
	}

	/** 当前是否有可用的数据连接 */
	public boolean isDataConnected() {
		return checkNetworkConnection(context);
	}

	/** 活动网络存在且已连接时为 true */
	public boolean checkNetworkConnection(Context context) {
		// The context passed here is the one checked; isDataConnected passes the one given at
		// construction.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as not connected.
		return info != null && info.isConnected();
	}
}
