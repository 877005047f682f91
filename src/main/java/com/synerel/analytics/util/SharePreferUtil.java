package com.synerel.analytics.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values live in one private preferences file named by ZHANGPAY_SHARE, so every getter and
 * setter here shares that store.
 */
public class SharePreferUtil {
	public static SharePreferUtil sharePreferUtil;

	public static final String ZHANGPAY_SHARE = "isy_share";

	public static SharePreferUtil getInstance() {
		if (sharePreferUtil == null) {
			sharePreferUtil = new SharePreferUtil();
		}
		return sharePreferUtil;
	}

	public String getOrderID(Context cxt) {
		SharedPreferences sp = cxt.getSharedPreferences(ZHANGPAY_SHARE,
				Context.MODE_PRIVATE);
		// Returns an empty string when no order ID has been stored yet.
		return sp.getString("ISY_ORDERID", "");

	}

	public void setOrderID(Context cxt, String orderID) {
		SharedPreferences sp = cxt.getSharedPreferences(ZHANGPAY_SHARE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("ISY_ORDERID", orderID);
		// commit() writes synchronously, so the value is on disk before this method returns.
		editor.commit();
	}

	public String getSdkId(Context cxt) {
		SharedPreferences sp = cxt.getSharedPreferences(ZHANGPAY_SHARE,
				Context.MODE_PRIVATE);
		return sp.getString("ISY_SDKID", "");
	}

	public void setSdkId(Context cxt, String sdkId) {
		SharedPreferences sp = cxt.getSharedPreferences(ZHANGPAY_SHARE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("ISY_SDKID", sdkId);
		editor.commit();
	}

	public long getLastCallTime(Context cxt) {
		SharedPreferences sp = cxt.getSharedPreferences(ZHANGPAY_SHARE,
				Context.MODE_PRIVATE);
		// Returns -1 when no call time has been stored, which callers can use to tell "never
		// called" apart from a real time.
		return sp.getLong("LAST_CALL_TIME", -1);
	}

	public void setLastCallTime(Context cxt, long time) {
		SharedPreferences sp = cxt.getSharedPreferences(ZHANGPAY_SHARE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong("LAST_CALL_TIME", time);
		editor.commit();
	}
}
