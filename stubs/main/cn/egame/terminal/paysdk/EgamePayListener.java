/*
 * Stand-in for China Telecom's billing SDK (cn.egame.terminal.paysdk), which can't be had here:
 * the listener that EgamePay.pay answers through.
 */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void paySuccess(Map<String, String> params);

	void payFailed(Map<String, String> params, int errorInt);

	void payCancel(Map<String, String> params);
}
