package com.synerel.analytics.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM卡状态
 */
public class SimState {
	private final boolean simState;

	private SimState(boolean simState) {
		this.simState = simState;
	}

	public static SimState getCurrentSimState(Context context) {
		// Any state other than SIM_STATE_READY, such as absent or locked, gives false.
		return new SimState(SystemInfo.getSimState(context) == TelephonyManager.SIM_STATE_READY);
	}

	/** SIM卡已就绪时为 true */
	public boolean isSimState() {
		return simState;
	}
}
