package com.torrario.xiongchumo.tx;

import android.app.Application;
import android.content.Context;

import com.briratix.sdkplus.SDKPlus;

/**
 * 应用入口：选择运营商计费SDK并初始化统计
 */
public class GameApplication extends Application {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs after super, so the base context is set before SDKPlus uses this application.
		SDKPlus.attachBaseContext(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SDKPlus.onLoad(this);
	}
}
